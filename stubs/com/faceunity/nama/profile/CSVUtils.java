// Stand-in: beauty SDK's profiling CSV writer (nothing is profiled here).
package com.faceunity.nama.profile;

public class CSVUtils {
}
