package sei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import codec.params.ScalingList;
import codec.params.ScalingMatrix;
import serialization.SerializeFormat;

import org.junit.Test;

public class SeiParsingTest {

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
