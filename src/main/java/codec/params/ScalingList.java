/*
 * Holds one decoded scaling list: its coefficients and whether the default matrix is used instead,
 * with a toString that prints both.
 */
package codec.params;

import java.util.Arrays;

/** One scaling list of a ScalingMatrix. */
public class ScalingList {
    public int[] scalingList;
    public boolean useDefaultScalingMatrixFlag;

    @Override
    public String toString() {
        return "ScalingList{scalingList=" + Arrays.toString(scalingList)
                + ", useDefaultScalingMatrixFlag=" + useDefaultScalingMatrixFlag + '}';
    }
}
