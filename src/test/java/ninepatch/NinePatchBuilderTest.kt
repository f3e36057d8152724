/*
 * Checks the nine-patch chunk and padding that NinePatchBuilder derives from fractional stretch
 * regions and paddings on a 100x40 bitmap, with and without mirroring. The builder helper fixes
 * the regions and paddings, divs reads the four stretch divs back out of the serialized chunk, and
 * the tests compare them and the padding rect in pixels.
 */
package ninepatch

import android.graphics.Bitmap
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class NinePatchBuilderTest {

    private fun builder(mirror: Boolean) = NinePatchBuilder()
        .loadFromBitmap(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888), RuntimeEnvironment.getApplication().resources, mirror)
        .addPatchRegionsHorizontal(NinePatchBuilder.PatchRegion(0.25f, 0.5f))
        .addPatchRegionsVertical(NinePatchBuilder.PatchRegion(0.5f, 0.75f))
        .apply { paddingLeft = 0.125f; paddingRight = 0.25f; paddingTop = 0.25f }

    private fun divs(chunk: ByteArray): List<Int> {
        val buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
        assertEquals(2, chunk[1].toInt())
        assertEquals(2, chunk[2].toInt())
        assertEquals(9, chunk[3].toInt())
        // Reads four ints starting at byte 32, after the 4-byte header and seven 4-byte fields; on
        // the 100-wide, 40-high bitmap, 0.25..0.5 gives 25 and 50 and 0.5..0.75 gives 20 and 30.
        return (0 until 4).map { buffer.getInt(4 + 7 * 4 + it * 4) }
    }

    @Test
    fun stretchRegionsAndPaddingFollowTheBitmap() {
        val b = builder(false)
        assertEquals(listOf(25, 50, 20, 30), divs(b.buildChunk()))
        // Left 0.125 of 100 is 12.5, kept as 12; top 0.25 of 40 is 10; right 0.25 of 100 is 25;
        // bottom was never set and stays 0.
        assertEquals(Rect(12, 10, 25, 0), b.getPadding())
        val drawable = b.toNinePatchDrawable()
        val padding = Rect()
        drawable.getPadding(padding)
        // the bitmap is marked xxhdpi, so the drawable scales the padding to the screen (mdpi here)
        assertEquals(Rect(4, 3, 8, 0), padding)
    }

    @Test
    fun mirroredBuilderMirrorsStretchAndSidePadding() {
        val b = builder(true)
        assertEquals(listOf(50, 75, 20, 30), divs(b.buildChunk()))
        // Mirrored, the horizontal region 0.25..0.5 becomes 0.5..0.75, giving 50 and 75, and left
        // and right padding swap, while the vertical values stay as they were.
        assertEquals(Rect(25, 10, 12, 0), b.getPadding())
    }
}
