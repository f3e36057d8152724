/*
 * Holds one public byte state and offers one predicate per named constant, each testing the field
 * for equality with that constant.
 */
package status;

public class StatusCode {
    public static final byte STATE_0 = 0;
    public static final byte STATE_1 = 1;
    public static final byte STATE_2 = 2;
    public static final byte STATE_3 = 3;
    public static final byte STATE_4 = 4;
    /**
     * Nothing checks this field, so any byte can be stored; a value outside 0 to 4 makes every
     * predicate return false.
     */
    public byte state;

    public boolean isState1() {
        return state == STATE_1;
    }

    public boolean isState0() {
        return state == STATE_0;
    }

    public boolean isState3() {
        return state == STATE_3;
    }

    public boolean isState2() {
        return state == STATE_2;
    }

    public boolean isState4() {
        return state == STATE_4;
    }
}
