// Stand-in: beauty SDK's face beauty and filter data, kept as named intensities.
package com.faceunity.nama.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class FaceBeautyAndFilterDataFactory {
    /** The beauty parameters the panel sets, by name. */
    public final Map<String, Double> mM1Mm = new LinkedHashMap<>();
}
