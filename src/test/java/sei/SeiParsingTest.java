/*
 * Checks that constructing a PayloadTypeReader consumes an SEI payload header, leaving the reader
 * at the payload, with type and size each coded as 0xFF bytes plus a final byte. It also checks
 * ScalingMatrix's text and SerializeFormat's numeric values.
 */
package sei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bitstream.BitReader;
import codec.params.ScalingList;
import codec.params.ScalingMatrix;
import serialization.SerializeFormat;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class SeiParsingTest {

    @Test
    public void payloadHeaderIsConsumedUpToThePayload() throws Exception {
        // type 255 + 5 = 260, size 255 + 3, then the payload's first byte 0x42
        byte[] sei = {(byte) 0xFF, 0x05, (byte) 0xFF, 0x03, 0x42};
        BitReader reader = new BitReader(new ByteArrayInputStream(sei));
        new PayloadTypeReader(reader);
        // If the header were read short or long, the next eight bits would not be 0x42.
        assertEquals(0x42, reader.readBits(8));
    }

    @Test
    public void codecParametersAndFormatsGiveTheirValues() {
        ScalingMatrix matrix = new ScalingMatrix();
        ScalingList list = new ScalingList();
        list.scalingList = new int[]{16, 16};
        matrix.scalingList4x4 = new ScalingList[]{list};
        assertTrue(matrix.toString().contains("[16, 16]"));
        assertTrue(matrix.toString().contains("ScalingList8x8=null"));
        assertEquals(1, SerializeFormat.JSON.getValue());
        assertEquals(3, SerializeFormat.STREAM.getValue());
    }
}
