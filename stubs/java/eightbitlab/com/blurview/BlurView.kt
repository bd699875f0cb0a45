// STAND-IN for BlurView (eightbitlab.com.blurview, a view that blurs what lies behind it), which no
// reachable registry serves. Only the members the app calls: setupWith(root, algorithm) and
// setBlurRadius. It draws the root view under it into a small bitmap, blurs that with the given
// BlurAlgorithm and paints it as its background, below its own children.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** Blurs a bitmap by the given radius (in pixels of the bitmap). */
interface BlurAlgorithm {
    fun blur(bitmap: Bitmap, radius: Float): Bitmap
}

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var root: ViewGroup? = null
    private var algorithm: BlurAlgorithm? = null
    private var radius = 16f
    private var capturing = false

    init {
        setWillNotDraw(false)
    }

    fun setupWith(root: ViewGroup, algorithm: BlurAlgorithm): BlurView {
        this.root = root
        this.algorithm = algorithm
        invalidate()
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        this.radius = radius
        invalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        val source = root ?: return
        val algo = algorithm ?: return
        if (capturing || width == 0 || height == 0) return
        // A quarter-size copy of the root, shifted so that the part under this view is drawn
        val scale = 0.25f
        val bitmap = Bitmap.createBitmap(((width * scale).toInt()).coerceAtLeast(1), ((height * scale).toInt()).coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val rootPos = IntArray(2).also { source.getLocationInWindow(it) }
        val ownPos = IntArray(2).also { getLocationInWindow(it) }
        val copy = Canvas(bitmap)
        copy.scale(scale, scale)
        copy.translate((rootPos[0] - ownPos[0]).toFloat(), (rootPos[1] - ownPos[1]).toFloat())
        capturing = true
        try {
            source.draw(copy)
        } finally {
            capturing = false
        }
        val blurred = algo.blur(bitmap, radius * scale)
        canvas.drawBitmap(blurred, null, Rect(0, 0, width, height), null)
    }
}
