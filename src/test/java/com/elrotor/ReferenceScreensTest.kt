/*
 * Robolectric tests that build the reference screens and check what they show or start: the
 * reactivity series list's order and bold hydrogen row, the settings language picker with its
 * confirm dialog and the resulting app locale, the other-apps card's store intent, and the partner
 * screens' navigation and phone link. Each test builds its activity with setup(), then drains the
 * main looper with idle() wherever the screen posts work, so adapters, dialogs and locale changes
 * are in place before the asserts run.
 */
package com.elrotor

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import com.elrotor.screen.verim_tebe.VerimTebeTeacherParentActivity
import com.elrotor.screen.verim_tebe.VerimTebeTeenActivity
import com.elrotor.tables.ReactivitySeriesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The screens the Schemes list opens beside the tables. */
@RunWith(RobolectricTestRunner::class)
class ReferenceScreensTest {
    /**
     * Runs the tasks queued on the main looper. Without it, posted list updates, dialogs and
     * locale changes would not have happened yet when the asserts run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theReactivitySeriesListsTheMetalsFromCaesiumToGold() {
        val activity = Robolectric.buildActivity(ReactivitySeriesActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<ListView>(R.id.reactivity_list)!!
        // The adapter puts "↓" arrow rows between the symbols, so the arrows are dropped here and
        // only the metals' order is compared.
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it) as String }.filter { it != "↓" }
        assertEquals(listOf("Cs", "Rb", "K"), items.take(3))
        assertEquals(listOf("Cu", "W", "Hg", "Ag", "Pd", "Pt", "Au"), items.takeLast(7))
        // The arrows were filtered out, so the symbol's index in items is doubled to get its
        // adapter position. For example, items index 5 is adapter position 10. This holds only
        // while each symbol is followed by exactly one arrow row.
        val hydrogen = list.adapter.getView(items.indexOf("H") * 2, null, list).findViewById<TextView>(R.id.electronegativi_list_tv1)!!
        assertEquals(Typeface.BOLD, hydrogen.typeface.style)
    }

    @Test
    fun settingsChangesTheAppLanguageOnceConfirmed() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val picker = activity.findViewById<Spinner>(R.id.language_picker)!!
        // Finds the spinner position whose item is the "Deutsch" label, so the test does not
        // depend on the order of the languages.
        val german = (0 until picker.adapter.count).first { picker.adapter.getItem(it) == "Deutsch" }
        picker.setSelection(german)
        idle()
        // Picking a language does not switch it at once: the screen first asks in an AlertDialog,
        // which is the latest dialog once idle() has run.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Switch the app to Deutsch?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Only after the positive button is clicked does AppCompat's application locale list start
        // with German.
        assertEquals("de", AppCompatDelegate.getApplicationLocales()[0]!!.language)
    }

    @Test
    fun otherAppsOpenTheirStorePages() {
        val activity = Robolectric.buildActivity(OtherAppsReferencesActivity::class.java).setup().get()
        activity.findViewById<CardView>(R.id.lockme_card)!!.performClick()
        // Robolectric records the started intent instead of running it. The card must build a view
        // intent aimed at the Play Store app, carrying the listing URL and the referrer.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.android.vending", intent.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.safety&referrer=chemistry_android", intent.dataString)
    }

    @Test
    fun thePartnerPagesOpenTheirScreensAndLinks() {
        val activity = Robolectric.buildActivity(VerimTebeActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.button_verim_tebe_teen)!!.performClick()
        // nextStartedActivity takes each recorded intent off the queue in turn, so each click is
        // checked against the intent it started.
        assertEquals(VerimTebeTeenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.button_verim_tebe_teacher)!!.performClick()
        assertEquals(VerimTebeTeacherParentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.verim_tebe_header)!!.performClick()
        // The header opens a web link, which is checked only by its host.
        assertEquals("learning-partner.example", shadowOf(activity).nextStartedActivity.data!!.host)

        val teen = Robolectric.buildActivity(VerimTebeTeenActivity::class.java).setup().get()
        teen.findViewById<android.view.View>(R.id.phone)!!.performClick()
        val call = shadowOf(teen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        // The phone row uses ACTION_VIEW with a tel: URI, which opens a dialer showing the number
        // rather than placing the call.
        assertEquals("tel:88002000122", call.dataString)
    }
}
