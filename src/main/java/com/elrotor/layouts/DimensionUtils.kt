package com.elrotor.layouts

import android.util.DisplayMetrics
import android.util.TypedValue.applyDimension

object DimensionUtils {
    /**
     * Each step and margin goes from the given TypedValue unit to pixels, with toInt dropping the
     * fraction.
     */
    fun toPixels(p: ZoomableSpreadsheetLayout.SpreadsheetParameters, unit: Int, metrics: DisplayMetrics) = ZoomableSpreadsheetLayout.SpreadsheetParameters(
        applyDimension(unit, p.xStep.toFloat(), metrics).toInt(),
        applyDimension(unit, p.yStep.toFloat(), metrics).toInt(),
        applyDimension(unit, p.xMargin.toFloat(), metrics).toInt(),
        applyDimension(unit, p.yMargin.toFloat(), metrics).toInt(),
        p.fixedRowsNumber, p.fixedColumnsNumber, p.borderColor
    )
}
