/*
 * Adds a click action to the view's accessibility node, labelled with the unlock-pro string, after
 * the default node setup has run. A single shared instance serves every host view.
 */
package app.accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.elrotor.R

class AccessibilityUnlockDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.apply {
            addAction(
                AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK,
                    host.context?.getString(R.string.Accessibility_UnlockPro)
                )
            )
        }
    }

    companion object {

        /**
         * Holds no per-view state, so this one instance can be set on any number of views.
         */
        val instance: AccessibilityUnlockDelegate = AccessibilityUnlockDelegate()
    }
}
