/*
 * Shows a spreadsheet as four child tables: a main body that pans on both axes, a top strip that
 * pans only horizontally, a left strip that pans only vertically, and a corner that never pans.
 * Each table has its own matrix, and drawChild concatenates that matrix onto the canvas, so all
 * four move together. Touches go through dispatchTouchEvent, which feeds a pinch detector and
 * turns drags past the touch slop into translations with a measured velocity. On release it
 * animates back inside the content bounds or flings. Before children see a touch, it is mapped
 * through the inverse matrix of the table under the finger. createTables builds the tables from
 * spreadsheetParameters, addItem fills them and animateIn attaches them.
 */
package com.elrotor.layouts

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import cells.CellFrame
import com.elrotor.R
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runBlocking

@Suppress("unused")
class ZoomableSpreadsheetLayout(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs), TableView.Generator, GridHost {

    companion object

    /**
     * Grid geometry that createTables passes to every table. Values read from attributes default
     * to -1 for steps and margins and to 1 for the fixed row and column counts.
     */
    data class SpreadsheetParameters(
        val xStep: Int,
        val yStep: Int,
        val xMargin: Int,
        val yMargin: Int,
        val fixedRowsNumber: Int,
        val fixedColumnsNumber: Int,
        val borderColor: Int
    )
    /**
     * Gesture phase shared by the touch handler, the pinch listener and the animators. Once
     * Animating is set, every other phase is refused until the animation sets it back to Inactive.
     */
    enum class InteractionState {
        Inactive,
        Scrolling,
        Scaling,
        Animating
    }
    /**
     * Supplies cell views; attach runs as soon as the adapter is set, and createView falls back to
     * a blank View when no adapter is present.
     */
    interface Adapter {
        fun attach(context: Context)
        fun createCellView(frame: CellFrame, value: Any?, context: Context): View
        fun onCellBound(cell: View, value: Any?) = Unit
    }

    /**
     * Set either from layout attributes or by configure. createTables reads it, so a layout
     * inflated without attributes must call configure rather than setGenerators.
     */
    private lateinit var spreadsheetParameters: SpreadsheetParameters
    private var touchSlop = 0
    private var cellGenerator: Adapter? = null
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var mainTable: TableView
    private lateinit var verticallyFixedTable: TableView
    private lateinit var horizontallyFixedTable: TableView
    private lateinit var fixedTable: TableView
    /**
     * Ordered corner, left strip, top strip, main. createTables must run before measure, layout or
     * touch handling, since those read these lateinit tables.
     */
    private lateinit var tables: Array<TableView>
    /**
     * Largest unscaled content size of the tables that move on each axis; used for the scroll
     * range, the snapBack bounds and minScale.
     */
    private var contentWidth = 0
    private var contentHeight = 0
    /**
     * Cumulative zoom; every caller of applyScale multiplies it by the same factor so it stays
     * equal to the matrix scale.
     */
    var scaleFactor = 0.0f
    private var minScale = 0.5f
    private var maxScale = 2.0f
    /**
     * Fling speed cap in pixels per millisecond and the loss of speed per millisecond; their
     * ratio, about 416 ms, is the default snapBack duration.
     */
    private val maxFlingVelocity = 5.0f
    private val flingDecay = 0.012f
    private var lastTouchPoint = PointF(0.0f, 0.0f)
    private var downPoint = PointF(0.0f, 0.0f)
    /**
     * Time of the last scrolling move, used as the divisor for velocity; it only advances while
     * scrolling.
     */
    private var lastTimeMillis = Calendar.getInstance().timeInMillis
    /**
     * Last drag speed in pixels per millisecond, taken as previous point minus current point, so a
     * positive x means the finger moved left.
     */
    private var velocity = PointF(0.0f, 0.0f)
    var currentState = InteractionState.Inactive
        set(value) {
            // While an animation runs, only Inactive is accepted, so a pinch or drag cannot
            // overwrite Animating and animatePan's early return keeps a second pan from starting.
            field = if (field == InteractionState.Animating && value != InteractionState.Inactive) {
                field
            } else value
        }
    /**
     * Id of the pointer that drives scrolling; other fingers do not pan until this one lifts and
     * hands over.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * One transform per table: main scales and pans on both axes, the top strip pans only in x,
     * the left strip only in y, and the corner only scales.
     */
    private val fixedTableMatrix = Matrix()
    private val verticallyFixedMatrix = Matrix()
    private val horizontallyFixedMatrix = Matrix()
    private val mainTableMatrix = Matrix()

    init {
        // Set defaults
        scaleFactor = resources.configuration.fontScale
        // Defaults follow the system font scale; for example, a font scale of 1.3 gives a start
        // zoom of 1.3, a minimum of 0.65 and a maximum of 2.6. Attributes may then override the
        // limits, and onMeasure recomputes minScale.
        minScale = max(0.5f, resources.configuration.fontScale / 2.0f)
        maxScale = max(2.0f, resources.configuration.fontScale * 2.0f)
        readAttributes(attrs)
        initialize(context)
    }

    /**
     * Converts a view point into unscaled table space: it removes the corner table's size, then
     * maps through the inverse matrix, so the result can serve as a preScale pivot.
     */
    private fun toScaledPoint(x: Float, y: Float, matrix: Matrix): PointF {
        val matrixInverse = Matrix()
        matrix.invert(matrixInverse)
        val originPoint = PointF(x, y)
        val offset = PointF(fixedTable.width.toFloat(), fixedTable.height.toFloat())
        return mapPoint(matrixInverse, PointF(originPoint.x - offset.x, originPoint.y - offset.y))
    }

    private fun mapPoint(matrix: Matrix, point: PointF): PointF {
        val floats = floatArrayOf(point.x, point.y)
        matrix.mapPoints(floats)
        return PointF(floats[0], floats[1])
    }

    private fun resetMatrices() {
        mainTableMatrix.reset()
        verticallyFixedMatrix.reset()
        horizontallyFixedMatrix.reset()
        fixedTableMatrix.reset()
    }
    /**
     * preScale pivots in content coordinates, before any existing pan. The strips pin their fixed
     * axis at 0 so they stay flush with the corner, and the corner scales from its own origin.
     */
    private fun applyScale(factor: Float, offset: PointF) {
        mainTableMatrix.preScale(factor, factor, offset.x, offset.y)
        verticallyFixedMatrix.preScale(factor, factor, offset.x, 0.0f)
        horizontallyFixedMatrix.preScale(factor, factor, 0.0f, offset.y)
        fixedTableMatrix.preScale(factor, factor, 0.0f, 0.0f)
    }
    /**
     * postTranslate adds the shift in view space after the scale. The corner gets no translation,
     * so it stays put while the rest scroll.
     */
    private fun applyTranslation(x: Float, y: Float) {
        mainTableMatrix.postTranslate(x, y)
        verticallyFixedMatrix.postTranslate(x, 0.0f)
        horizontallyFixedMatrix.postTranslate(0.0f, y)
    }

    override fun onCellBound(cell: View, value: Any?) {
        cellGenerator?.onCellBound(cell, value)
    }

    /**
     * Attaches the tables and shows the layout. With animation, the whole layout fades in while
     * the main table and left strip slide up 40 pixels to rest.
     */
    override fun animateIn(withAnimation: Boolean) {
        runBlocking {
            assignTables(mainTable, verticallyFixedTable, horizontallyFixedTable, fixedTable)
            // Fade-in
            visibility = View.VISIBLE
            if (withAnimation) {
                alpha = 0.0f
                val interpolator = DecelerateInterpolator()
                animate()
                    .alpha(1.0f)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
                for (objTable in arrayOf(mainTable, horizontallyFixedTable)) {
                    objTable.translationY = 40.0f
                    objTable.animate()
                        .translationY(0.0f)
                        .setInterpolator(interpolator)
                        .start()
                }
            }
        }
    }

    /**
     * Reads the pan straight from the matrix values; a main translation of -200 in x means the
     * view shows content from x 200 onward.
     */
    fun getTranslation(matrix: Matrix = mainTableMatrix): PointF {
        val translation = FloatArray(9)
        matrix.getValues(translation)
        return PointF(translation[Matrix.MTRANS_X], translation[Matrix.MTRANS_Y])
    }
    /**
     * Returns how far to pan one axis so the content covers the view. If content starts after the
     * view start, it pulls back by the gap: content 0..1000 with view -30..370 gives 30. If
     * content ends beyond the view end, it returns 0. If content is at least as long as the view,
     * it aligns the ends: view 700..1100 gives -100. If content is shorter, it aligns the starts:
     * content 0..300 with view 50..450 gives -50.
     */
    private fun computeAxisOffset(viewStart: Float, viewEnd: Float, contentStart: Float, contentEnd: Float): Float {
        return when {
            !(contentStart <= viewStart) -> contentStart - viewStart
            !(contentEnd <= viewEnd) -> 0.0f
            contentEnd - contentStart >= viewEnd - viewStart -> contentEnd - viewEnd
            else -> contentStart - viewStart
        }
    }
    private fun computeOverscroll(viewScrolledRect: RectF, expectedRect: RectF): PointF =
        PointF(
            computeAxisOffset(viewScrolledRect.left, viewScrolledRect.right, expectedRect.left, expectedRect.right),
            computeAxisOffset(viewScrolledRect.top, viewScrolledRect.bottom, expectedRect.top, expectedRect.bottom)
        )

    private fun readAttributes(attrs: AttributeSet?) {
        // No attributes in the layout definition
        if (attrs == null) {
            return
        }
        // Two styleable sets are read from the same attributes, and the finally block recycles
        // both even if a read throws.
        val mainAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZoomableSpreadsheetLayout
        )
        val gridAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.GridPositioning
        )
        try {
            minScale = mainAttributes.getFloat(R.styleable.ZoomableSpreadsheetLayout_sheetMinScale, minScale)
            maxScale = mainAttributes.getFloat(R.styleable.ZoomableSpreadsheetLayout_sheetMaxScale, maxScale)
            // Steps and margins are dimensions truncated to whole pixels, or -1 when absent.
            val xStep = gridAttributes.getDimension(R.styleable.GridPositioning_sheetXStep, -1.0f).toInt()
            val yStep = gridAttributes.getDimension(R.styleable.GridPositioning_sheetYStep, -1.0f).toInt()
            val xMargin = gridAttributes.getDimension(R.styleable.GridPositioning_sheetXMargin, -1.0f).toInt()
            val yMargin = gridAttributes.getDimension(R.styleable.GridPositioning_sheetYMargin, -1.0f).toInt()
            val fixedHorizontalCell = mainAttributes.getInteger(R.styleable.ZoomableSpreadsheetLayout_sheetFixedRows, 1)
            val fixedVerticalCell = mainAttributes.getInteger(R.styleable.ZoomableSpreadsheetLayout_sheetFixedColumns, 1)
            val borderColor = mainAttributes.getColor(R.styleable.ZoomableSpreadsheetLayout_sheetBorderColor, Color.BLACK)

            spreadsheetParameters =
                SpreadsheetParameters(xStep, yStep, xMargin, yMargin, fixedHorizontalCell, fixedVerticalCell, borderColor)
        } finally {
            mainAttributes.recycle()
            gridAttributes.recycle()
        }
    }

    private fun assignTables(
        mainTable: TableView,
        verticallyFixedTable: TableView,
        horizontallyFixedTable: TableView,
        fixedTable: TableView
    ) {
        this.mainTable = mainTable
        this.verticallyFixedTable = verticallyFixedTable
        this.horizontallyFixedTable = horizontallyFixedTable
        this.fixedTable = fixedTable
        // Only views without an id get the fixed resource ids, so ids a caller already set are
        // kept.
        if (mainTable.id == View.NO_ID) {
            mainTable.id = R.id.MainTable
        }
        if (verticallyFixedTable.id == View.NO_ID) {
            verticallyFixedTable.id = R.id.VerticallyFixedTable
        }
        if (horizontallyFixedTable.id == View.NO_ID) {
            horizontallyFixedTable.id = R.id.HorizontallyFixedTable
        }
        if (fixedTable.id == View.NO_ID) {
            fixedTable.id = R.id.FixedTable
        }
        // Added in reverse so that the fixed tables are drawn above the main table
        for (objTable in tables.reversed()) {
            // Each table gets its full content size as layout params, not the viewport size.
            objTable.layoutParams = LayoutParams(objTable.contentWidth, objTable.contentHeight)
            addView(objTable)
        }
        // Width is the widest of the tables that move horizontally, and height the tallest of
        // those that move vertically; the strip pinned on an axis is left out of that axis.
        contentWidth = max(
            max(fixedTable.contentWidth, verticallyFixedTable.contentWidth),
            mainTable.contentWidth
        )
        contentHeight = max(
            max(fixedTable.contentHeight, horizontallyFixedTable.contentHeight),
            mainTable.contentHeight
        )
    }

    /**
     * Pans by the given totals over the duration. Each frame applies only the change in animated
     * fraction since the last frame, so the steps add up to the full distance once the fraction
     * reaches 1. It will not start while another animation runs, and onEnd runs after this one
     * ends.
     */
    private fun animatePan(xDistance: Float, yDistance: Float, duration: Long, interpolator: TimeInterpolator, onEnd: () -> Unit) {
        if (currentState == InteractionState.Animating) return
        currentState = InteractionState.Animating
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            this.interpolator = interpolator
            var currentTime = 0f
            addUpdateListener { anim ->
                val timeDiff = anim.animatedFraction - currentTime
                translateBy(xDistance * timeDiff, yDistance * timeDiff)
                currentTime += timeDiff
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    currentState = InteractionState.Inactive
                    onEnd()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
            start()
        }
    }

    /**
     * Measures how far the viewport overshoots the scaled content and, if it does, animates the
     * overshoot away. The viewport is the view size offset by minus the main pan: a pan of (-200,
     * 0) on a 1080-wide view gives 200..1280. Returns true only when an animation started, and
     * onComplete runs only in that case.
     */
    @Suppress("SameParameterValue")
    private fun snapBack(
        duration: Long = (maxFlingVelocity / flingDecay).toLong(),
        onComplete: () -> Unit = {}
    ): Boolean {
        val expectedRect = RectF(
            0.0f,
            0.0f,
            contentWidth.toFloat() * scaleFactor,
            contentHeight.toFloat() * scaleFactor
        )
        val pan = getTranslation(mainTableMatrix)
        val overscroll = computeOverscroll(
            RectF(
                -pan.x,
                -pan.y,
                measuredWidth - pan.x,
                measuredHeight - pan.y
            ),
            expectedRect
        )
        if (!(overscroll.x == 0.0f && overscroll.y == 0.0f)) {
            animatePan(
                overscroll.x,
                overscroll.y,
                duration,
                AccelerateDecelerateInterpolator(),
                onEnd = onComplete
            )
            return true
        }
        return false
    }

    /**
     * Brings the zoom back within minScale..maxScale and returns whether an animation started.
     * Above the maximum, it zooms around scaleOrigin and by default calls snapBack once done.
     * Below the minimum, it scales from the top-left origin and does not call onEnd.
     */
    @Suppress("SameParameterValue")
    private fun resetScale(
        duration: Long = 400L,
        scaleOrigin: PointF = PointF(0.0f, 0.0f),
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        onEnd: () -> Unit = {
            snapBack()
        }
    ): Boolean {
        if (scaleFactor > maxScale) {
            currentState = InteractionState.Animating
            ValueAnimator.ofFloat(scaleFactor, maxScale).apply {
                this.duration = duration
                this.interpolator = interpolator
                var currentSize = scaleFactor
                addUpdateListener { anim ->
                    val targetSize = anim.animatedValue.toString().toFloat()
                    val delta = targetSize / currentSize
                    zoomAt(scaleOrigin.x, scaleOrigin.y, delta)
                    currentSize *= delta
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        currentState = InteractionState.Inactive
                        onEnd()
                    }

                })
                start()
            }
        } else if (scaleFactor < minScale) {
            currentState = InteractionState.Animating
            ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                this.interpolator = interpolator
                var progress = 0f
                val currentSize = scaleFactor
                val startingTranslation = getTranslation(mainTableMatrix)
                addUpdateListener { anim ->
                    val targetTranslation = scalePoint(startingTranslation, progress - anim.animatedFraction)
                    applyTranslation(targetTranslation.x, targetTranslation.y)
                    progress = anim.animatedFraction
                    // Linear blend from the starting scale to minScale; dividing by the current
                    // scaleFactor turns it into the per-frame factor that applyScale expects.
                    val targetSize = currentSize * (1 - progress) + minScale * progress
                    val newScale = targetSize / scaleFactor
                    applyScale(newScale, PointF(0f, 0f))
                    scaleFactor *= newScale
                    invalidate()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        currentState = InteractionState.Inactive
                    }

                })
                start()
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Multiplies both coordinates; used to clamp the fling velocity and to turn pixel deltas into
     * speeds.
     */
    fun scalePoint(point: PointF, factor: Float): PointF {
        return PointF(
            point.x * factor,
            point.y * factor
        )
    }

    /**
     * Stores the adapter and lets it attach before any cell is created.
     */
    private fun setCellGenerator(cellGenerator: Adapter?) {
        this.cellGenerator = cellGenerator
        cellGenerator?.attach(context)
    }

    /**
     * Clamps the speed to maxFlingVelocity while keeping the direction. It runs for speed divided
     * by decay and pans half of speed times duration: a speed of 3 gives 250 ms and 375 px,
     * continuing the drag's direction. Deceleration grows with speed, and snapBack then pulls back
     * any overscroll.
     */
    private fun fling(initialVelocity: PointF = velocity, decay: Float = flingDecay) {
        var mVelocity = initialVelocity
        if (mVelocity.length() > maxFlingVelocity)
            mVelocity = scalePoint(mVelocity, maxFlingVelocity / mVelocity.length())
        val speed = mVelocity.length()
        val flingDuration = (speed / decay).toLong()
        // Distance covered by a linearly decaying velocity: velocity * duration / 2
        animatePan(
            mVelocity.x * flingDuration.toFloat() / 2,
            mVelocity.y * flingDuration.toFloat() / 2,
            flingDuration,
            DecelerateInterpolator(speed / 2)
        ) {
            snapBack((maxFlingVelocity / flingDecay).toLong())
        }
    }

    // ---- PUBLIC API ----

    fun setGenerators(cellGenerator: Adapter) {
        // Rebuilds the tables using the parameters already read from attributes.
        setCellGenerator(cellGenerator)
        createTables()
    }
    /**
     * Replaces the parameters and rebuilds the tables; the old tables are removed and cleared
     * first.
     */
    fun configure(
        cellGenerator: Adapter,
        parameters: SpreadsheetParameters
    ) {
        setCellGenerator(cellGenerator)
        this.spreadsheetParameters = parameters
        createTables()
    }
    // ---- TABLEVIEW.GENERATOR
    override fun createView(grid: TableView, frame: CellFrame, value: Any?, context: Context): View {
        return cellGenerator?.createCellView(frame, value, context) ?: View(context)
    }
    // ---- END TABLEVIEW.GENERATOR

    fun translateBy(x: Float, y: Float) {
        // The sign is inverted so that a positive value moves the viewport forward and the content
        // shifts left or up. Zero movement skips the redraw.
        if (!(x == 0.0f && y == 0.0f)) {
            applyTranslation(-x, -y)
            invalidate()
        }
    }

    /**
     * The focus is mapped into content space so that preScale keeps the content under it in place.
     * A factor of 1 leaves scaleFactor and the matrices untouched.
     */
    fun zoomAt(x: Float, y: Float, scaleNew: Float) {
        val focusPoint = toScaledPoint(x, y, mainTableMatrix)
        if (scaleNew != 1.0f) {
            scaleFactor *= scaleNew
            applyScale(scaleNew, focusPoint)
            invalidate()
        }
    }

    /**
     * Builds a host over this layout from the fixed column and row counts, columns first.
     */
    fun createGridHost(): UiBuilder {
        return SpreadsheetViewHost(
            spreadsheetParameters.fixedColumnsNumber,
            spreadsheetParameters.fixedRowsNumber,
            this
        )
    }

    /**
     * Returns a copy of the event in the coordinates of the table under the pointer; the caller
     * must recycle it. The split point is the larger of the corner and strip sizes, scaled by the
     * corner matrix. With a corner and strips 100 wide and 40 tall at zoom 1.5, it splits at (150,
     * 60), so a touch at (200, 30) lands in the top strip.
     */
    private fun transformEvent(event: MotionEvent): MotionEvent {
        val matrix = Matrix()
        val topLeftCorner = PointF(
            max(fixedTable.width, horizontallyFixedTable.width).toFloat(),
            max(fixedTable.height, verticallyFixedTable.height).toFloat()
        )
        // Before the tables have a size, pass the touch event through unchanged
        if (topLeftCorner.x == 0.0f || topLeftCorner.y == 0.0f) {
            return MotionEvent.obtain(event)
        }
        // The split follows the corner as the fixed table's matrix scales it.
        val scaledCorner = floatArrayOf(topLeftCorner.x, topLeftCorner.y)
        fixedTableMatrix.mapPoints(scaledCorner)
        topLeftCorner.set(scaledCorner[0], scaledCorner[1])
        if (event.y <= topLeftCorner.y) {
            if (event.x <= topLeftCorner.x) {
                fixedTableMatrix.invert(matrix)
            } else {
                verticallyFixedMatrix.invert(matrix)
            }
        } else {
            if (event.x <= topLeftCorner.x) {
                horizontallyFixedMatrix.invert(matrix)
            } else {
                mainTableMatrix.invert(matrix)
            }
        }
        val mEvent = MotionEvent.obtain(event)
        mEvent.transform(matrix)
        return mEvent
    }

    // ---- GRIDHOST
    private fun addItem(table: TableView, item: CellFrame, data: Any?) {
        table.addItem(item, data)
    }

    /**
     * Routes a cell by code: 0 goes to main, 1 to the left strip, 2 to the top strip and 3 to the
     * corner; any other code throws.
     */
    override fun addItem(item: CellFrame, data: Any?, fixedViewCoordinate: Int) {
        when (fixedViewCoordinate) {
            0 -> addItem(mainTable, item, data)
            1 -> addItem(horizontallyFixedTable, item, data)
            2 -> addItem(verticallyFixedTable, item, data)
            3 -> addItem(fixedTable, item, data)
            else -> throw IllegalArgumentException("Invalid fixedViewCoordinate")
        }
    }
    // ---- END GRIDHOST

    override fun computeHorizontalScrollRange(): Int {
        // Scroll range is the scaled content size and scroll offset is the negated main pan; the
        // scrollbars woken while scrolling use both.
        return (contentWidth.toFloat() * scaleFactor).toInt()
    }
    override fun computeHorizontalScrollOffset(): Int {
        return (-getTranslation(mainTableMatrix).x).toInt()
    }
    override fun computeVerticalScrollRange(): Int {
        return (contentHeight.toFloat() * scaleFactor).toInt()
    }
    override fun computeVerticalScrollOffset(): Int {
        return (-getTranslation(mainTableMatrix).y).toInt()
    }

    override fun performClick(): Boolean {
        // Runs the base click handling for listeners and accessibility and always reports the
        // click as handled.
        super.performClick()
        return true
    }


    /**
     * Applies the start zoom to the fresh matrices so drawing and scaleFactor agree from the first
     * frame; setWillNotDraw(false) clears the ViewGroup's default skip-draw flag.
     */
    private fun initialize(context: Context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        setWillNotDraw(false)
        setupScaleDetector(context)
        applyScale(scaleFactor, PointF(0.0f, 0.0f))
        invalidate()
    }

    private fun setupScaleDetector(context: Context) {
        scaleGestureDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Each pinch step zooms by the detector's incremental factor around the midpoint
                // of the fingers.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    currentState = InteractionState.Scaling
                    zoomAt(detector.focusX, detector.focusY, detector.scaleFactor)
                    return true
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    currentState = InteractionState.Scaling
                    return super.onScaleBegin(detector)
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    val focusPoint = PointF(detector.focusX, detector.focusY)
                    // Leaving Scaling here lets later move events scroll again; resetScale then
                    // brings the zoom back around the last focus.
                    currentState = InteractionState.Inactive
                    resetScale(scaleOrigin = focusPoint)
                    super.onScaleEnd(detector)
                }

            })
    }

    /**
     * Hides the layout until animateIn shows it, drops the old tables, and builds four new ones
     * with the shared steps and margins and this layout as their cell generator.
     */
    private fun createTables() {
        this.visibility = View.GONE
        this.removeAllViews()
        mainTable = TableView(context)
        fixedTable = TableView(context)
        verticallyFixedTable = TableView(context)
        horizontallyFixedTable = TableView(context)
        tables = arrayOf(fixedTable, horizontallyFixedTable, verticallyFixedTable, mainTable)
        for (table in tables) {
            table.xStep = spreadsheetParameters.xStep
            table.yStep = spreadsheetParameters.yStep
            table.xMargin = spreadsheetParameters.xMargin
            table.yMargin = spreadsheetParameters.yMargin
            table.generator = this
        }
    }

    /**
     * Consumes every event. The pinch detector sees each event first, and while pinching the
     * children receive only a cancel.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(ev)
        if (currentState == InteractionState.Scaling) {
            // Pass cancel event only
            val mEvent = MotionEvent.obtain(ev)
            mEvent.action = MotionEvent.ACTION_CANCEL
            super.dispatchTouchEvent(mEvent)
            mEvent.recycle()
            return true
        }

        // Find action
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downPoint = PointF(
                    ev.x, ev.y
                )
                lastTouchPoint = downPoint
                // A new gesture starts at rest, so a tap does not fling with the last drag's speed.
                velocity = PointF(0.0f, 0.0f)
                activePointerId = ev.getPointerId(ev.actionIndex)
                // Children get the down in their own table's coordinates so that taps can reach
                // cells.
                val mEvent = transformEvent(ev)
                super.dispatchTouchEvent(mEvent)
                mEvent.recycle()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = ev.findPointerIndex(activePointerId)
                    // A pointer id that is no longer present yields -1, and this event is then not
                    // tracked.
                    if (index != -1) {
                        val currentPoint = PointF(ev.getX(index), ev.getY(index))
                        if (currentState != InteractionState.Scaling) {
                            // Start scrolling once the pointer has moved beyond the touch slop
                            val downOffset = PointF(currentPoint.x, currentPoint.y)
                            downOffset.offset(-downPoint.x, -downPoint.y)
                            // Once past the slop, the state stays Scrolling until a cancel or a
                            // finishing animation resets it, so later small moves still pan.
                            if (downOffset.length() >= touchSlop) {
                                currentState = InteractionState.Scrolling
                            }
                            val delta = PointF(lastTouchPoint.x, lastTouchPoint.y)
                            delta.offset(-currentPoint.x, -currentPoint.y)
                            if (currentState == InteractionState.Scrolling) {
                                awakenScrollBars()
                                val currentTime = Calendar.getInstance().timeInMillis
                                // Two moves within the same millisecond keep the previous velocity
                                // instead of dividing by zero; a 12 px move over 4 ms gives 3
                                // px/ms.
                                if (currentTime != lastTimeMillis) {
                                    velocity = scalePoint(delta, 1.0f / (currentTime - lastTimeMillis))
                                }
                                lastTimeMillis = currentTime
                                translateBy(delta.x, delta.y)
                            }
                        }
                    lastTouchPoint = currentPoint
                    }
                // Any non-idle state, including a running animation, sends children a cancel so
                // that a drag never turns into a click on a cell.
                if (currentState != InteractionState.Inactive) {
                    val mEvent = MotionEvent.obtain(ev)
                    mEvent.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(mEvent)
                    mEvent.recycle()
                } else {
                    val mEvent = transformEvent(ev)
                    super.dispatchTouchEvent(mEvent)
                    mEvent.recycle()
                }
            }
            MotionEvent.ACTION_UP -> {
                // Release first tries to bounce back from overscroll and flings only when the
                // content is already in bounds; during an animation neither runs.
                if (currentState != InteractionState.Animating) {
                    if (!snapBack()) {
                        fling()
                    }
                }
                val mEvent = transformEvent(ev)
                super.dispatchTouchEvent(mEvent)
                mEvent.recycle()
            }
            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                currentState = InteractionState.Inactive
                val mEvent = transformEvent(ev)
                super.dispatchTouchEvent(mEvent)
                mEvent.recycle()
            }
            MotionEvent.ACTION_POINTER_DOWN -> Unit // Dont transform event to the 2nd and further pointers
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex =
                    ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, the other of the first two pointers takes
                    // over, and lastTouchPoint moves to it so the next move does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchPoint = PointF(
                        ev.getX(newPointerIndex),
                        ev.getY(newPointerIndex)
                    )
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }
        }

        return true
    }

    /**
     * Every table is placed at the origin with its measured size, and all positioning comes from
     * the matrices in drawChild. Afterwards the view bounces back into bounds, and only if that
     * bounce animated is the zoom brought back within its limits.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (objTable in tables) {
            if (objTable.visibility != GONE) {
                objTable.layout(0, 0, objTable.measuredWidth, objTable.measuredHeight)
            }
        }
        // Move view back here
        snapBack(onComplete = {
            resetScale()
        })
    }

    /**
     * Takes the spec sizes as its own whatever the mode. It recomputes minScale as the zoom that
     * fits all content: a 1080 by 1920 view over 2160 by 1000 content gives min(0.5, 1.92) = 0.5.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        for (objTable in tables) {
            if (objTable.visibility != GONE) {
                objTable.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                )
            }
        }
        minScale = min(
            measuredWidth.toFloat() / contentWidth.toFloat(),
            measuredHeight.toFloat() / contentHeight.toFloat()
        )
        // Compare the scale with minScale
        if ((scaleFactor < minScale - 0.01f || scaleFactor > minScale + 0.01f) && context.resources.configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH) {
            // On devices without a touchscreen, the zoom is forced to fit once it drifts more than
            // 0.01 away, and resetting the matrices discards the pan.
            scaleFactor = minScale
            resetMatrices()
            applyScale(scaleFactor, PointF(0.0f, 0.0f))
            invalidate()
        }
    }

    /**
     * Skipped while empty, which also keeps the first createTables from reading tables not yet
     * assigned; otherwise each old table is cleared and unhooked from this generator.
     */
    override fun removeAllViews() {
        if (childCount == 0) {
            return
        }
        // Reset views
        super.removeAllViews()
        for (table in tables) {
            table.clear()
            table.generator = null
        }
    }

    /**
     * Each table is drawn through its own matrix inside a save and restore, so one table's
     * transform never carries over to the next.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // Save normal first
        val saveCount = canvas.save()
        when {
            child == mainTable -> {
                canvas.concat(mainTableMatrix)
            }
            child == verticallyFixedTable -> {
                canvas.concat(verticallyFixedMatrix)
            }
            child == horizontallyFixedTable -> {
                canvas.concat(horizontallyFixedMatrix)
            }
            child == fixedTable -> {
                canvas.concat(fixedTableMatrix)
            }
        }
        val subRes = super.drawChild(canvas, child, drawingTime)
        canvas.restoreToCount(saveCount)
        return subRes
    }

    override fun addView(child: View, index: Int, params: LayoutParams) {
        // Only the four current tables may be added; any other view throws.
        if (!(child == mainTable || child == verticallyFixedTable || child == horizontallyFixedTable || child == fixedTable)) {
            // Not allowed
            throw UnsupportedOperationException("Adding children directly is not supported, use addViews method")
        }
        super.addView(child, index, params)
    }
}
