/*
 * Round-trips text through createQrBitmap. A 300x300 bitmap is made from text holding a query
 * string and non-ASCII characters, and its pixels are fed to ZXing as a luminance source.
 * QRCodeReader must decode the original text.
 */
package app.qrcode

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeGeneratorTest {

    @Test
    fun qrBitmapReadsBackToTheSameText() {
        val text = "https://example.test/invite?code=42&name=阿明"
        val bitmap = QrCodeGenerator().createQrBitmap(text, 300, 300)!!
        // Pixels are read row by row into an array of width times height, using the width as the
        // stride.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // The CHARACTER_SET hint makes the reader decode the payload as UTF-8, which the non-ASCII
        // name in the text needs.
        val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.CHARACTER_SET to "UTF-8"))
        assertEquals(text, result.text)
    }
}
