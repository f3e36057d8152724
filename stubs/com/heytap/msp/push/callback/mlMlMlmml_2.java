// Stand-in: vendor push SDK callback type (held by download requests).
package com.heytap.msp.push.callback;

public interface mlMlMlmml_2 {
}
