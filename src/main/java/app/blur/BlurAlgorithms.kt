package app.blur

import android.content.Context
import android.graphics.Bitmap
import eightbitlab.com.blurview.BlurAlgorithm

/**
 * The blur for API 31 and above: the bitmap is shrunk by the radius and scaled back up with
 * filtering, which averages each block of pixels.
 */
class SystemBlurAlgorithm : BlurAlgorithm {
    override fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val factor = radius.coerceAtLeast(1f)
        val small = Bitmap.createScaledBitmap(bitmap, (bitmap.width / factor).toInt().coerceAtLeast(1),
            (bitmap.height / factor).toInt().coerceAtLeast(1), true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}

/** The blur for older versions: a box blur, each pixel the mean of its row and column neighbours. */
class CompatBlurAlgorithm(@Suppress("unused") private val context: Context) : BlurAlgorithm {
    override fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val r = radius.toInt().coerceAtLeast(1)
        val pixels = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val horizontal = boxPass(pixels, w, h, r, 1, w)
        val both = boxPass(horizontal, h, w, r, w, 1)
        return Bitmap.createBitmap(both, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Averages along lines of `length` pixels, `step` apart, lines `lineStep` apart. */
    private fun boxPass(src: IntArray, length: Int, lines: Int, r: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        for (line in 0 until lines) {
            for (i in 0 until length) {
                val sums = IntArray(4)
                var n = 0
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val c = src[line * lineStep + k * step]
                    sums[0] += c ushr 24; sums[1] += (c shr 16) and 0xff; sums[2] += (c shr 8) and 0xff; sums[3] += c and 0xff
                    n++
                }
                out[line * lineStep + i * step] = ((sums[0] / n) shl 24) or ((sums[1] / n) shl 16) or ((sums[2] / n) shl 8) or (sums[3] / n)
            }
        }
        return out
    }
}
