package com.elrotor.views

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.chem.ShellCounts
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The Bohr model of an atom: the nucleus in the core colour, the shells as rings and their
 * electrons as dots on them. While playing, the electrons circle, the outer shells slower. An
 * interactive model plays and pauses on a tap; a blurred one hides its details.
 */
class BohrModelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var atom: ShellCounts? = null
        set(value) { field = value; invalidate() }

    var coreColor: Int = Color.GRAY
        set(value) { field = value; invalidate() }

    var blurred: Boolean = false
        set(value) {
            field = value
            val filter = if (value) BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL) else null
            listOf(corePaint, shellPaint, electronPaint).forEach { it.maskFilter = filter }
            invalidate()
        }

    var interactive: Boolean = false
        set(value) {
            field = value
            setOnClickListener(if (value) OnClickListener { playing = !playing } else null)
        }

    var onPlayingChange: (Boolean) -> Unit = {}

    var playing: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            lastFrame = 0L
            onPlayingChange(value)
            invalidate()
        }

    /** The electrons' angle in radians, which grows while playing. */
    private var phase = 0.0
    private var lastFrame = 0L

    private val corePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f; color = Color.GRAY }
    private val electronPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shells = atom?.shells ?: return
        val cx = width / 2f
        val cy = height / 2f
        val outer = min(cx, cy) * 0.95f
        val core = outer / (shells.size + 2)
        corePaint.color = coreColor
        canvas.drawCircle(cx, cy, core, corePaint)
        shells.forEachIndexed { i, electrons ->
            val radius = core + (outer - core) * (i + 1) / shells.size
            canvas.drawCircle(cx, cy, radius, shellPaint)
            val start = phase / (i + 1)
            for (e in 0 until electrons) {
                val angle = start + 2 * Math.PI * e / electrons
                canvas.drawCircle(cx + radius * cos(angle).toFloat(), cy + radius * sin(angle).toFloat(), core / 4, electronPaint)
            }
        }
        if (playing) {
            val now = drawingTime
            if (lastFrame != 0L) phase += (now - lastFrame) / 1000.0
            lastFrame = now
            postInvalidateOnAnimation()
        }
    }
}
