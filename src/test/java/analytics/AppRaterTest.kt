package analytics

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrotor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import ui.widget.RatingDialog

/** When the rating prompt asks, and what the user's answer does; the counts start at 0 in each test.
 *  The prompt's package is instrumented so that its clock is the one the main looper moves on. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ui.widget"])
class AppRaterTest {
    private val interval = Duration.ofMillis(AppRater.promptIntervalMillis)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    private val answers = ArrayList<String>()

    /** Asks as a screen does on its start; here the Play review cannot start, so the app's prompt
     *  shows. Returns the number of prompts on the screen. */
    private fun ask(): Int {
        AppRater.maybeShowRating(activity, object : AppRater.DefaultRatingListener() {
            override fun onPostponed() { answers.add("postponed") }
            override fun onWentToMarketplace() { answers.add("marketplace") }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return content.childCount
    }

    private fun wait(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    @Test
    fun asksOnlyOnceTheSatisfactionRateReachesTheThreshold() {
        assertEquals(0, ask()) // a new user: the interval begins
        wait(interval)
        repeat(3) { AppRater.countElementView() }
        assertTrue(AppRater.getSatisfactionRate() >= RatingThreshold.getThreshold())
        repeat(4) { AppRater.countSearch() }
        repeat(2) { AppRater.countSuccessfulSearch() }
        assertEquals(0, ask())
        AppRater.countSuccessfulSearch()
        assertEquals(1, ask())
        assertEquals(activity.getString(R.string.RateItAsk), activity.findViewById<TextView>(R.id.rating_title)!!.text.toString())
    }

    @Test
    fun asksOncePerPromptInterval() {
        assertEquals(0, ask())
        wait(interval.minusSeconds(1))
        assertEquals(0, ask())
        wait(Duration.ofSeconds(1))
        assertEquals(1, ask())
        wait(interval.minusSeconds(1))
        assertEquals(1, ask())

        // Once the in-app review completes, AppRater resets the rating: the interval begins again.
        wait(Duration.ofSeconds(1))
        val dialog = RatingDialog.create(activity).setPromptInterval(AppRater.promptIntervalMillis)
        dialog.resetRating()
        assertFalse(dialog.shouldShow())
        wait(interval)
        assertTrue(dialog.shouldShow())
    }

    @Test
    fun postponingAsksAgainLaterAndRatingEndsTheAsking() {
        ask()
        wait(interval)
        assertEquals(1, ask())
        activity.findViewById<View>(R.id.rating_later)!!.performClick()
        assertEquals(listOf("postponed"), answers)
        assertEquals(0, content.childCount)

        wait(interval)
        assertEquals(1, ask())
        activity.findViewById<View>(R.id.rating_rate)!!.performClick()
        assertEquals(listOf("postponed", "marketplace"), answers)
        assertEquals("https://play.google.com/store/apps/details?id=com.elrotor",
            shadowOf(activity).nextStartedActivity.dataString)
        wait(interval.multipliedBy(30))
        assertEquals(0, ask())
    }
}
