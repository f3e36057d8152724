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

        // each 0xFF byte adds 255 to the payload type
        while (br.readBits(8) == 255L) {
          payloadTypeOffset += 255;
        }

        int payloadType = payloadTypeOffset + br.readBits(8);

        // skip the payload size bytes
        while (br.readBits(8) == 255L) {
        }

        br.readBits(8);
        
		System.err.println("payloadType " + payloadType);
		
	}

}
