// Stand-in: beauty SDK's camera preview size provider.
package com.faceunity.core.camera;

public class MlmlMml_2 {
}
