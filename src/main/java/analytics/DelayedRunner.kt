package analytics

import android.os.Handler
import android.os.Looper
import kotlin.math.max

/**
 * Runs closures on [looper] once [delayMillis] have passed since [startTimeMillis], or right away if they already have.
 */
class DelayedRunner(val delayMillis: Long, val startTimeMillis:Long = System.currentTimeMillis(), val looper:Looper = Looper.getMainLooper() ) {
    /**
     * Example: delay 500 ms started 200 ms ago posts with 300 ms. If the delay has already passed,
     * it is clamped to 0.
     */
    fun runDelayed(closure: () -> Unit) {
        val diff = System.currentTimeMillis() - startTimeMillis
        Handler(looper).postDelayed({ closure.invoke() }, max(0L, delayMillis - diff))
    }
}
