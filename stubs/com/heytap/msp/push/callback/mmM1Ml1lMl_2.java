// Stand-in: vendor push SDK callback type (held by push results).
package com.heytap.msp.push.callback;

public interface mmM1Ml1lMl_2 {
}
