// Stand-in: vendor push SDK action model (held by download requests).
package com.heytap.mcs.liquid.model;

public class ActionInfo {
}
