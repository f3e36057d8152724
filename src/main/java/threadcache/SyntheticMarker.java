package threadcache;

/** 无成员的标记类 */
public class SyntheticMarker
{
}
