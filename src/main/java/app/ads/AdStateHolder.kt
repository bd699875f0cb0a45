package app.ads

import android.app.Activity
import java.lang.ref.WeakReference

/** A rewarded ad on offer: whether one is ready, showing it, and whom to tell. */
interface AdStateHolder {
    var listenerRef: WeakReference<Listener>

    fun isReady(): Boolean

    fun show(activity: Activity)

    interface Listener {
        /** An ad became ready, or stopped being ready. */
        fun onReadyChanged()

        /** The user watched an ad to its reward. */
        fun onRewarded()
    }
}
