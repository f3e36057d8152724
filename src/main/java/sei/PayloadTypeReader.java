package sei;

import java.io.IOException;
import bitstream.BitReader;

public class PayloadTypeReader {

	/**
	 * Reads from the reader's current position and only prints the type to stderr; nothing is
	 * stored.
	 */
	public PayloadTypeReader(BitReader br) throws IOException {

		int payloadTypeOffset = 0;

        // each 0xFF byte adds 255 to the payload type; the first other byte ends it
        int last;
        while ((last = br.readBits(8)) == 255L) {
          payloadTypeOffset += 255;
        }

        int payloadType = payloadTypeOffset + last;

        // skip the payload size bytes, up to and including the first byte that isn't 0xFF
        while (br.readBits(8) == 255L) {
        }
        
		System.err.println("payloadType " + payloadType);
		
	}

}
