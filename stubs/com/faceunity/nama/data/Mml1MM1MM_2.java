// Stand-in: beauty SDK's loaded face item.
package com.faceunity.nama.data;

public class Mml1MM1MM_2 {
}
