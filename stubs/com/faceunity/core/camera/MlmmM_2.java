// Stand-in: beauty SDK's camera capability holder.
package com.faceunity.core.camera;

public class MlmmM_2 {
}
