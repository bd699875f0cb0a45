/*
 * Base for fragments shown as tabs. A subclass supplies a layout id, says whether navigation is
 * visible and handles incoming intents, while tabs holds the TabItem descriptors and stays empty
 * until assigned.
 */
package com.elrotor

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import styling.ColorStates
import java.lang.ref.WeakReference

abstract class TabFragment(layoutId: Int) : Fragment(layoutId) {
    /**
     * Held weakly so this fragment does not keep the listener alive. It starts empty, so get()
     * returns null until a listener is set.
     */
    var delegate: WeakReference<ToolbarListener> = WeakReference(null)

    var tabs: Array<TabItem> = arrayOf()

    abstract val isNavigationVisible: Boolean

    abstract fun handleIntent(intent: Intent)

    interface ToolbarListener {
        fun onToolbarReady(toolbar: Toolbar)
    }

    data class TabItem(@StringRes val title: Int,
                        @StringRes val screenTitle: Int,
                        @DrawableRes val icon: Int,
                        val iconTint: ColorStates,
                        val titleTint: ColorStates,
                        val content: Class<*>,
                        val navigationBarVisible: Boolean = true)
}
