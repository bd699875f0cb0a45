/*
 * Wraps a tab's title text view, icon image view and their LinearLayout so one tab can be filled
 * from a TabItem and recoloured. fromView finds the title and icon children by id, and the other
 * methods then act only on those held views.
 */
package com.elrotor

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.elrotor.TabFragment.TabItem

data class CustomTabBar(val title: TextView, val icon: ImageView, val container: LinearLayout) {
    fun setIconTint(@ColorInt color: Int) {
        icon.setColorFilter(color)
    }

    fun setTitleColor(@ColorInt color: Int) {
        title.setTextColor(color)
    }

    fun setColors(@ColorInt textColor: Int, @ColorInt iconColor: Int) {
        setTitleColor(textColor)
        setIconTint(iconColor)
    }

    fun bind(item: TabItem) {
        title.setText(item.title)
        icon.setImageResource(item.icon)
    }

    companion object Factory {
        /**
         * Returns null unless both children are found and the view itself is a LinearLayout, so
         * callers must handle tabs built from other layouts.
         */
        fun fromView(view: View): CustomTabBar? {
            val title = view.findViewById<TextView>(R.id.title)
            val icon = view.findViewById<ImageView>(R.id.icon)
            if (title != null && icon != null && view is LinearLayout) {
                return CustomTabBar(title, icon, view)
            }
            return null
        }
    }
}
