package callstate;

/** Told of a call's state changes by TRTCCallHelper (set through setCallStateListener). */
public interface CallStateListener {
}
