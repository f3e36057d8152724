package windowstate;

/** The float window's state holder; FloatWindow only creates it. */
public class FloatWindowState {
}
