/*
 * Holds two ScalingList arrays and prints them for debugging.
 */
package codec.params;

import java.util.Arrays;

@SuppressWarnings("unused")
public class ScalingMatrix {

    public ScalingList[] scalingList4x4;
    public ScalingList[] scalingList8x8;

    @Override
    public String toString() {
        // The null checks are needed because Arrays.asList throws on a null array; the list view
        // it returns prints each element through that element's toString.
        return "ScalingMatrix{" +
                "ScalingList4x4=" + (scalingList4x4 == null ? null : Arrays.asList(scalingList4x4)) + "\n" +
                ", ScalingList8x8=" + (scalingList8x8 != null ? Arrays.asList(scalingList8x8) : null) + "\n" +
                '}';
    }
}
