package sysprops;

/**
 * 标记接口
 */
public interface SysPropsMarker {

}
