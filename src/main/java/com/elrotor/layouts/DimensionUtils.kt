package com.elrotor.layouts

import android.util.DisplayMetrics
import android.util.TypedValue.applyDimension

/**
 * Each margin goes from the given TypedValue unit to pixels, with toInt dropping the fraction.
 */
fun ZoomableSpreadsheetLayout.Margins.toPixels(unit: Int, metrics: DisplayMetrics) = copy(
    left = applyDimension(unit, left.toFloat(), metrics).toInt(),
    top = applyDimension(unit, top.toFloat(), metrics).toInt(),
    right = applyDimension(unit, right.toFloat(), metrics).toInt(),
    bottom = applyDimension(unit, bottom.toFloat(), metrics).toInt()
)
