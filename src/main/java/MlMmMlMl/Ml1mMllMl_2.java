package MlMmMlMl;

/** Small number helpers. */
public final class Ml1mMllMl_2 {
    private Ml1mMllMl_2() {
    }

    /** The value, capped at the maximum. */
    public static int mlm1mmlm(int value, int maximum) {
        return Math.min(value, maximum);
    }
}
