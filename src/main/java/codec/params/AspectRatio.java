/*
 * Wraps one int code, with 255 mapped to the shared UNSPECIFIED constant.
 */
package codec.params;

public class AspectRatio {

    public static final AspectRatio UNSPECIFIED = new AspectRatio(255);

    public int value;

    public AspectRatio(int value) {
        this.value = value;
    }

    /**
     * fromValue(255) returns UNSPECIFIED itself, so == works for it; calling fromValue(16) twice
     * gives two distinct objects.
     */
    public static AspectRatio fromValue(int value) {
        if (value == UNSPECIFIED.value) {
            return UNSPECIFIED;
        }
        return new AspectRatio(value);
    }

    @Override
    public String toString() {
        return "AspectRatio{" +
                "value=" + value +
                '}';
    }

    public int getValue() {
        return this.value;
    }
}
