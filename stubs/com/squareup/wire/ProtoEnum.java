// Stand-in: Wire runtime's ProtoEnum interface (only in Wire 1.x, not served).
package com.squareup.wire;

public interface ProtoEnum {
    int getValue();
}
