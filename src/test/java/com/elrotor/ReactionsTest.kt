package com.elrotor

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.table.ChemicalElementView
import com.elrotor.screen.EducationActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import stubs.ServiceStandIn
import java.util.Locale

/** The Reactions tab of the main window, as the start command opens it. */
@RunWith(RobolectricTestRunner::class)
class ReactionsTest {
    /**
     * A getter, so each read fetches the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ChemistryApplication
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * single() holds because at start only the Reactions tab has been created.
     */
    private val fragment = (activity.content as MainFragment).childFragmentManager.fragments.single() as ReactionsFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Types the request, taps Search and waits until the sources have answered. */
    private fun search(request: String) {
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.reaction_input)!!.setText(request)
        view.findViewById<View>(R.id.searchButton)!!.performClick()
        // Gives up after 400 rounds of about 25 ms without failing; the assertions that follow
        // report a missed answer.
        for (i in 0 until 400) {
            idle()
            if (view.findViewById<View>(R.id.content) is ViewGroup && !searching()) break
            Thread.sleep(25)
        }
    }

    /**
     * Reads the private field by reflection; renaming it makes getDeclaredField throw, not return
     * false.
     */
    private fun searching() = fragment.javaClass.getDeclaredField("progressIndicator")
        .also { it.isAccessible = true }.get(fragment) != null

    private fun shownReactions(): List<String> {
        // Without an answer list, as when a placeholder shows, no reactions are returned.
        val list = fragment.requireView().findViewById<ViewGroup>(R.id.content)!!.getChildAt(0) as? RecyclerView
            ?: return emptyList()
        list.measure(1000, 100000)
        list.layout(0, 0, 1000, 100000)
        // Rows without a reaction view are skipped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.reaction)?.text?.toString() }
    }

    @Test
    fun aTypedSearchShowsTheServicesReactionsAndShareCarriesItsLink() {
        search("NaOH + HCl")
        assertEquals(listOf("NaOH + HCl  ➔  NaCl + H₂O"), shownReactions())

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_share))
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The query is form-encoded: the space becomes + and the plus becomes %2B.
        assertEquals("Reactions https://molecule-site.example/en/reactions/?search=NaOH+%2B+HCl", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aRequestOnlyTheLocalDatabaseAnswersFindsNothingUntilItIsDownloaded() {
        // The services match compounds as written; the local database ignores case.
        search("naoh + hcl")
        assertEquals(emptyList<String>(), shownReactions())
        // The alert appears because no local database is present yet.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        // the search asked for the database
        for (i in 0 until 400) {
            // Polls for at most about 10 s and continues either way; the second search then shows
            // whether the download finished.
            if (app.hasLocalDatabase) break
            Thread.sleep(25)
        }
        search("naoh + hcl")
        assertEquals(listOf("NaOH + HCl  ➔  NaCl + H₂O"), shownReactions())
    }

    @Test
    fun anEmptyRequestStartsNoSearch() {
        // A whitespace-only request must open no alert and leave the placeholder in place.
        search("   ")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(fragment.requireView().findViewById<ViewGroup>(R.id.content)!!.getChildAt(0) !is RecyclerView)
    }

    @Test
    fun thePlaceholderOffersExamplesTheLessonAndAnEmptyBannerWhileNoAdsIsLocked() {
        idle()
        val placeholder = fragment.requireView().findViewById<ViewGroup>(R.id.content)!!.getChildAt(0) as ViewGroup
        val banner = placeholder.getChildAt(0) as ChemicalElementView
        // The banner's inner group has no children: the banner stays empty while no-ads is locked.
        assertEquals(0, ((banner.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).childCount)
        assertEquals(View.VISIBLE, placeholder.findViewById<View>(R.id.chemistry_pro_section)!!.visibility)

        placeholder.findViewById<Button>(R.id.assistant_button)!!.performClick()
        assertEquals(EducationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The example fills the field and starts a search on its own, so the test waits on
        // searching() alone.
        placeholder.findViewById<Button>(R.id.example1)!!.performClick()
        for (i in 0 until 400) {
            idle()
            if (!searching()) break
            Thread.sleep(25)
        }
        assertEquals("NaOH", fragment.requireView().findViewById<EditText>(R.id.reaction_input)!!.text.toString())
        assertTrue(shownReactions().contains("NaOH + HCl  ➔  NaCl + H₂O"))
    }

    @Test
    fun theLessonIsReadAloud() {
        // Makes the default locale available to the shadow engine before the lesson creates it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        val controller = Robolectric.buildActivity(EducationActivity::class.java).setup()
        val lesson = controller.get()
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow does not call the init listener itself, so success is delivered by hand.
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        val text = lesson.findViewById<TextView>(R.id.content_text)!!.text.toString()
        assertTrue(text.startsWith("A chemical reaction"))
        val play = lesson.findViewById<FloatingActionButton>(R.id.play_button)!!
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        assertEquals(text, speech.lastSpokenText)
        // Destroying the lesson must shut the speech engine down.
        controller.destroy()
        assertTrue(speech.isShutdown)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServices() {
            ServiceStandIn.start()
        }
    }
}
