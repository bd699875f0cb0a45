/*
 * Robolectric tests of the element details screen and of the screens it opens. Each test gets its
 * launch intent from launch(), which has a bare host activity call openElementInfo and captures
 * the intent it starts. open() then builds the screen from that intent and drains the main looper.
 * Rows are read as the text of every TextView under the values container. setPaid pushes a
 * CustomerInfo through PurchaseObserver to switch the premium entitlement on or off, and it is
 * reset to unpaid after every test.
 */
package com.elrotor

import analytics.AppRater
import analytics.EntitlementIdentifier
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.chem.PurchaseObserver
import app.chemistry.binding.BohrModelBinding
import app.chemistry.binding.PhotoCreditsBinding
import com.elrotor.data.PeriodicTable
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.VerificationResult
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The element screen, started as the periodic table starts it (extras) or from its link. */
@RunWith(RobolectricTestRunner::class)
class ElementInfoTest {
    /**
     * Used only to report the WebView feature to the shadow package manager in the page test.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the main looper; needed after launches, clicks and purchase
     * updates whose effects are posted rather than applied at once.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The intent the launcher sends for the element with this atomic number. */
    private fun launch(atomicNumber: Int, period: Int): Intent {
        // The host only gives openElementInfo something to start from; nextStartedActivity returns
        // the recorded intent, so the element screen itself is not created here.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // For example, launch(26, 4) looks up iron and passes period 4 along with it.
        ChemicalElementInfoActivity.openElementInfo(host, PeriodicTable.findByAtomicNumber(atomicNumber), period)
        return shadowOf(host).nextStartedActivity
    }

    /**
     * setup() runs the activity through create, start and resume; the idle afterwards lets posted
     * work finish before any assertion reads the rows.
     */
    private fun open(intent: Intent): ChemicalElementInfoActivity =
        Robolectric.buildActivity(ChemicalElementInfoActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Depth first in child order; views that are neither TextViews nor groups contribute nothing,
     * so the result holds only visible text, not resource ids.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The container of the key and value rows; the !! makes a missing id fail the test at once.
     */
    private fun values(activity: Activity) = activity.findViewById<ViewGroup>(R.id.values)!!

    /**
     * Paid means one active entitlement under the screen's identifier plus a purchased product
     * "p"; unpaid means no entitlements and no purchases.
     */
    private fun setPaid(paid: Boolean) {
        val id = EntitlementIdentifier.CHEMICAL_ELEMENTS_INFO.id
        val entitlements = if (paid) mapOf(id to EntitlementInfo(id, true, "p")) else emptyMap()
        PurchaseObserver.onReceived(CustomerInfo(EntitlementInfos(entitlements, VerificationResult.VERIFIED), if (paid) setOf("p") else emptySet()))
        // Observers apply the change through posted work, so the rows are redrawn only after this
        // idle.
        idle()
    }

    /**
     * Resets the entitlement after every test, so a paid state does not carry into the next test.
     */
    @After
    fun unpaid() = setPaid(false)

    @Test
    fun showsTheRowsOfTheElementFromTheExtrasAndFromTheLink() {
        val iron = open(launch(26, 4))
        assertEquals("Fe", iron.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        assertEquals("Iron", iron.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("30", iron.findViewById<TextView>(R.id.free_electrons)!!.text.toString())
        val rows = texts(values(iron))
        // Only membership is checked, so the order of the rows is free.
        for (text in listOf("Ferrum", "VIIIB", "4", "[Ar] 3d⁶ 4s²", "1808 K", "II, III, VI", "+6, +3, +2, 0, -2", "126 pm")) {
            assertTrue(text, text in rows)
        }

        // Here there are no extras: the element must come from the last path segment of the link,
        // 8 for oxygen.
        val oxygen = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://elements.example/en/8")))
        assertEquals("O", oxygen.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        val oxygenRows = texts(values(oxygen))
        assertTrue("Oxygenium" in oxygenRows)
        assertTrue("VIA" in oxygenRows)
        assertTrue("1s² 2s² 2p⁴" in oxygenRows)
        // The second screen must not show any row of the first.
        assertFalse("Ferrum" in oxygenRows)
    }

    @Test
    fun premiumRowsAreLockedUntilPaidAndTheLockOpensThePaywall() {
        // Set explicitly so this test does not depend on which test ran before it.
        setPaid(false)
        val activity = open(launch(26, 4))
        // Unpaid, the label of a premium row shows but its value does not.
        val locked = texts(values(activity))
        assertTrue("Ionization energy" in locked)
        assertFalse("759.1 kJ/mol" in locked)
        assertFalse("80.4 W/(m·K)" in locked)

        // A locked row is recognised by its key text together with the absence of a value view;
        // unlocked rows carry a value view.
        val lockRow = (0 until values(activity).childCount).map { values(activity).getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.key)?.text?.toString() == "Ionization energy" && it.findViewById<View>(R.id.value) == null }
        lockRow.performClick()
        idle()
        // The paywall is looked for as a child of the fragment tagged "content", not of the
        // activity.
        val fragment = activity.supportFragmentManager.findFragmentByTag("content")!!
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("Chemistry Pro Paywall"))

        // The same activity, not a new one, must reveal the values once the entitlement turns
        // active.
        setPaid(true)
        val shown = texts(values(activity))
        assertTrue("759.1 kJ/mol" in shown)
        assertTrue("80.4 W/(m·K)" in shown)
        assertTrue("5120 m/s" in shown)
    }

    @Test
    fun wikipediaOpensTheElementsPageOnce() {
        // Reports WebView as available; with it the menu item is expected to start
        // WebViewActivity.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val activity = open(launch(29, 4))
        shadowOf(activity).clickMenuItem(R.id.wikipedia)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // The captured intent is used to build WebViewActivity, and that activity's WebView must
        // load the element's page.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val view = web.findViewById<WebView>(R.id.web_view)!!
        assertEquals("https://en.m.wikipedia.org/wiki/Copper", shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun theBohrModelShowsTheElementsShells() {
        val activity = open(launch(26, 4))
        activity.findViewById<View>(R.id.bohr_model)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BohrModelActivity::class.java.name, intent.component!!.className)
        val model = Robolectric.buildActivity(BohrModelActivity::class.java, intent).setup().get()
        idle()
        // The binding is made from the parent of one bound view, so every view it binds must sit
        // under that parent.
        val binding = BohrModelBinding.bind(model.findViewById<View>(R.id.electron_configuration)!!.parent as View)
        assertArrayEquals(intArrayOf(2, 8, 14, 2), binding.bohrModel.atom!!.shells)
        assertEquals("[Ar] 3d⁶ 4s²", binding.electronConfiguration.text.toString())
        // One tap starts the animation and switches the button's description to the pause text.
        binding.playPauseButton.performClick()
        assertTrue(binding.bohrModel.playing)
        assertEquals(model.getString(R.string.PauseButton), binding.playPauseButton.contentDescription)
    }

    @Test
    fun theBohrModelOfAHeavyElementIsProOnly() {
        // Uranium, number 92 in period 7, without a paid entitlement, so the tap opens the paywall
        // instead of the model.
        val activity = open(launch(92, 7))
        activity.findViewById<View>(R.id.bohr_model)!!.performClick()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("content")!!
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("Chemistry Pro Paywall"))
    }

    @Test
    fun thePhotoOpensWithItsCredits() {
        val activity = open(launch(11, 3))
        activity.findViewById<View>(R.id.image)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val photo = Robolectric.buildActivity(InteractiveImageActivity::class.java, intent).setup().get()
        idle()
        // As with the model screen, the binding is built from the parent of one of its views.
        val binding = PhotoCreditsBinding.bind(photo.findViewById<View>(R.id.credits)!!.parent as View)
        assertNotNull(binding.image.drawable)
        assertTrue(binding.credits.text.startsWith("The original uploader"))
    }

    @Test
    fun shareSendsTheElementsLink() {
        val activity = open(launch(26, 4))
        shadowOf(activity).clickMenuItem(R.id.menu_item_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // Share starts a chooser; the intent with the text travels inside it under EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Iron (Fe) https://elements.example/en/Iron/", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Config(instrumentedPackages = ["ui.widget", "com.elrotor"])
    fun theRatingPromptAppearsAfterEnoughElementViews() {
        val intent = launch(26, 4)
        // One visit: reads whether the prompt is present right after opening, keeps the screen
        // open for 6 simulated seconds so the visit counts, then closes it.
        fun view(): Int {
            val controller = Robolectric.buildActivity(ChemicalElementInfoActivity::class.java, intent).setup()
            idle()
            val prompts = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.findViewById<View>(R.id.rating_title)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            controller.pause().stop().destroy()
            // 1 when the prompt's title view was found on opening, else 0.
            return if (prompts == null) 0 else 1
        }
        assertEquals(0, view()) // a new user: the prompt interval begins
        repeat(2) { AppRater.countSearch() } // searches that found nothing: the user is not satisfied
        // Advances the simulated clock by a whole prompt interval, so the interval begun by the
        // first visit has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppRater.promptIntervalMillis))
        // each view of more than 5 s counts; ten of them make up for the failed searches
        repeat(9) { assertEquals(0, view()) }
        // The tenth counted visit after the failed searches is the first to find the prompt.
        assertEquals(1, view())
    }
}
