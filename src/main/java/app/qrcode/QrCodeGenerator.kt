/*
 * Encodes a string into a black-and-white QR code bitmap with ZXing, using the highest error
 * correction and a one-module margin. If any exception is thrown during encoding or bitmap
 * creation, it is printed and null is returned.
 */
package app.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

class QrCodeGenerator {

    /**
     * 创建二维码
     */
    fun createQrBitmap(content: String, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val multiFormatWriter = MultiFormatWriter()
        try {
            // 设置QR二维码的纠错级别(H为最高级别)、白边
            val hst = Hashtable<EncodeHintType, Any>()
            //设置二维码的纠错级别
            hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // The margin is measured in modules, so a margin of 1 leaves a thin white border
            // around the code.
            hst[EncodeHintType.MARGIN] = 1

            //内容的UTF-8字节按ISO-8859-1交给编码器
            val bitMatrix = multiFormatWriter.encode(String(content.toByteArray(charset("utf-8")), charset("ISO-8859-1")), BarcodeFormat.QR_CODE, width, height, hst)

            //创建像素数组
            val pixels = IntArray(bitMatrix.width * bitMatrix.height)
            // The loops use the matrix size, not the requested width and height. Pixels are stored
            // row by row, so with a width of 200, the point (5, 2) goes to index 405.
            for (y in 0 until bitMatrix.height) {
                for (x in 0 until bitMatrix.width) {
                    if (bitMatrix.get(x, y)) {
                        //设置二维码颜色 黑色
                        pixels[y * bitMatrix.width + x]=Color.BLACK
                    } else {
                        //设置二维码背景颜色 白色
                        pixels[y * bitMatrix.width + x] =Color.WHITE
                    }
                }
            }

            //创建图片对象
            bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            //画色块
            bitmap!!.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is null if anything in the try block threw.
        return bitmap
    }

}
