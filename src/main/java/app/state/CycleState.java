/*
 * Models twelve fixed step constants that alternate between disabled and enabled; callers move
 * between them with next() and prev() and order them with isBefore(). STEPS lists them so that
 * STEPS[i].ordinal equals i, except STEP_10_ALT at index 11, which shares ordinal 10.
 */
package app.state;

public class CycleState {
	public final int ordinal;
	public final boolean enabled;
	
	public CycleState(int i, boolean b) {
		ordinal = i;
		enabled = b;
	}
	/**
	 * Only an enabled step moves back: to the step below when that one is disabled, otherwise to
	 * STEP_0. For example, STEP_3 gives STEP_2 and STEP_1 gives STEP_0.
	 */
	public CycleState prev() {
		if (enabled) {
			CycleState previous = STEPS[ordinal-1];
			if (!previous.enabled) {
				return previous;
			} else {
				return STEP_0;
			}
		} else {
			return this;
		}
	}
    /**
     * A disabled step advances to the next array slot, so STEP_10 gives STEP_10_ALT; an enabled
     * step stays put.
     */
    public CycleState next() {
    	if (!enabled) {
    		return STEPS[ordinal+1];
    	} else {
    		return this;
    	}
    }
    // Same ordinal only counts when this step is not enabled, or is STEP_9
    public boolean isBefore(CycleState o) {
    	// So STEP_10 is before STEP_10_ALT, but STEP_10_ALT is not before STEP_10.
    	return ordinal<o.ordinal || ((!enabled || STEP_9==this) && ordinal==o.ordinal);
    }
    public final static CycleState STEP_0 = new CycleState(0, false);
    public final static CycleState STEP_1 = new CycleState(1, true);
    public final static CycleState STEP_2 = new CycleState(2, false);
    public final static CycleState STEP_3 = new CycleState(3, true);
    public final static CycleState STEP_4 = new CycleState(4, false);
    public final static CycleState STEP_5 = new CycleState(5, true);
    public final static CycleState STEP_6 = new CycleState(6, false);
    public final static CycleState STEP_7 = new CycleState(7, true);
    public final static CycleState STEP_8 = new CycleState(8, false);
    public final static CycleState STEP_9 = new CycleState(9, true);
    public final static CycleState STEP_10 = new CycleState(10, false);
    public final static CycleState STEP_10_ALT = new CycleState(10, true);
    
    public final static CycleState[] STEPS = {STEP_0, STEP_1, STEP_2, STEP_3, STEP_4, STEP_5, STEP_6, STEP_7, STEP_8, STEP_9, STEP_10, STEP_10_ALT};
}
