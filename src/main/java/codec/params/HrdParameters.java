/*
 * Holds the hrd-parameters fields as public values with no logic of their own besides a toString
 * that prints each one under its snake_case syntax name for debugging.
 */
package codec.params;

import java.util.Arrays;

/**
 * hrd-parameters语义
 */
@SuppressWarnings("unused")
public class HrdParameters {
    public int cpbCntMinus1;
    public int bitRateScale;
    public int cpbSizeScale;
    /**
     * The three arrays are null until assigned, and Arrays.toString prints "null" for them rather
     * than throwing.
     */
    public int[] bitRateValueMinus1;
    public int[] cpbSizeValueMinus1;
    public boolean[] cbrFlag;
    public int initialCpbRemovalDelayLengthMinus1;
    public int cpbRemovalDelayLengthMinus1;
    public int dpbOutputDelayLengthMinus1;
    public int timeOffsetLength;

    @Override
    public String toString() {
        // Labels use the snake_case names, such as cbr_flag, so the printed output lines up with
        // the syntax element names rather than the Java field names.
        return "HRDParameters{" +
                "cpb_cnt_minus1=" + cpbCntMinus1 +
                ", bit_rate_scale=" + bitRateScale +
                ", cpb_size_scale=" + cpbSizeScale +
                ", bit_rate_value_minus1=" + Arrays.toString(bitRateValueMinus1) +
                ", cpb_size_value_minus1=" + Arrays.toString(cpbSizeValueMinus1) +
                ", cbr_flag=" + Arrays.toString(cbrFlag) +
                ", initial_cpb_removal_delay_length_minus1=" + initialCpbRemovalDelayLengthMinus1 +
                ", cpb_removal_delay_length_minus1=" + cpbRemovalDelayLengthMinus1 +
                ", dpb_output_delay_length_minus1=" + dpbOutputDelayLengthMinus1 +
                ", time_offset_length=" + timeOffsetLength +
                '}';
    }
}
