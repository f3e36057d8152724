/*
 * Buffers one byte in current, with bitsLeft counting its unread bits, so a field can span byte
 * boundaries.
 */
package bitstream;

import java.io.IOException;
import java.io.InputStream;

/** Reads big-endian bit fields from a byte stream. */
public class BitReader {
    private final InputStream in;
    private int current;
    private int bitsLeft;

    public BitReader(InputStream in) {
        this.in = in;
    }

    /**
     * n of 0 returns 0 without reading; for n over 32, the earliest bits are shifted out.
     */
    public int readBits(int n) throws IOException {
        int value = 0;
        for (int i = 0; i < n; i++) {
            if (bitsLeft == 0) {
                current = in.read();
                if (current < 0) {
                    throw new IOException("end of stream");
                }
                bitsLeft = 8;
            }
            bitsLeft--;
            // Appends the next bit, high bit first. For example, byte 0xB4 read with readBits(3)
            // gives 1, 0, 1, which is 5.
            value = (value << 1) | ((current >> bitsLeft) & 1);
        }
        return value;
    }
}
