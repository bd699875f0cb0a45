/*
 * Helpers for the toolbar title animation and the inset handling: one picks a 200 or 100 ms
 * duration, and the other turns a display cutout's safe insets into Insets.
 */
package app.ui.base

import android.view.ViewPropertyAnimator
import androidx.core.graphics.Insets
import androidx.core.view.DisplayCutoutCompat

fun ViewPropertyAnimator.applyAnimationDuration(longDuration: Boolean): ViewPropertyAnimator {
  return setDuration(if (longDuration) 200L else 100L)
}

fun DisplayCutoutCompat.getCutoutInsets(): Insets {
  return cutoutToInsets(this)
}

private fun cutoutToInsets(cutout: DisplayCutoutCompat): Insets {
  return Insets.of(cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom)
}
