// Stand-in: Lottie's reduced-motion mode enum (Lottie 6 is not served).
package com.airbnb.lottie.configurations.reducemotion;

public enum ReducedMotionMode {
    STANDARD_MOTION, REDUCED_MOTION
}
