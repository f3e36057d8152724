/*
 * Defines five fixed level constants, each pairing a rank with enabled and legacy flags; LEVEL_1
 * is the only legacy one and is deprecated.
 */
package app.state;

public class Level2 {
	public final int rank;
	public final boolean enabled;
	public final boolean legacy;
	
	public Level2(int i, boolean b, boolean c) {
		rank = i;
		enabled = b;
		legacy = c;
	}
	
    public static final Level2 LEVEL_0 = new Level2(0, true, false);
    
    @Deprecated
    public static final Level2 LEVEL_1 = new Level2(1, true, true);
    public static final Level2 LEVEL_2 = new Level2(2, false, false);
    public static final Level2 LEVEL_3 = new Level2(3, true, false);
    public static final Level2 LEVEL_4 = new Level2(4, true, false);
    
    /**
     * Listed in rank order, so LEVELS[r].rank equals r.
     */
    public static final Level2[] LEVELS = {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4};
}
