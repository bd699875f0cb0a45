package app.image

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints a view's background in a colour, leaving other users of the same drawable as they are. */
object BackgroundTint {
    @JvmStatic
    fun tint(background: Drawable, color: Int) {
        DrawableCompat.setTint(background.mutate(), color)
    }
}
