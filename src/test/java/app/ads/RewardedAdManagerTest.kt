/*
 * Tests RewardedAdManager with RewardedAd.fillForTests standing for the ad network's fill. When it
 * is null no ad loads; when it is set, each load yields an ad carrying that reward. Listener
 * callbacks are recorded as "ready" and "rewarded" in events. Showing an ad uses it up, and the
 * next ad is ready only once the main looper runs the new load.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import app.environment.AdEnvironment
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class RewardedAdManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val listener = object : AdStateHolder.Listener {
        override fun onReadyChanged() { events += "ready" }
        override fun onRewarded() { events += "rewarded" }
    }

    /**
     * Resets the fill after each test, so an ad set by one test never leaks into the next.
     */
    @After
    fun noFill() {
        RewardedAd.fillForTests = null
    }

    private fun manager() = RewardedAdManager(context, AdEnvironment(context)).also {
        // The manager holds the listener only weakly, but the test instance keeps it as a field,
        // so it stays reachable for the whole test.
        it.listenerRef = WeakReference(listener)
        // Idling here lets the first load finish before isReady is asked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutAnAdNothingIsOfferedAndShowDoesNothing() {
        val manager = manager()
        assertFalse(manager.isReady())
        manager.show(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertFalse(events.contains("rewarded"))
    }

    @Test
    fun aWatchedAdRewardsOnceAndLoadsTheNext() {
        RewardedAd.fillForTests = RewardItem("unlock", 1)
        val manager = manager()
        assertTrue(manager.isReady())
        manager.show(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Exactly one reward per shown ad is expected, not one per ready event.
        assertEquals(1, events.count { it == "rewarded" })
        // the shown ad is used up; the next one arrives from a new load
        assertFalse(manager.isReady())
        // The replacement load completes only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isReady())
    }
}
