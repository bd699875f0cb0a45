package com.elrotor

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.periodictable.PeriodicTableFragment
import app.table.TableCellView
import chemistry.SolubilityFragment
import chemistry.getAtomicNumber
import com.elrotor.tables.ChemicalTableActivity
import com.elrotor.tables.ReactivitySeriesActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import stubs.ServiceStandIn

/** The jobs of the main window, through MainActivity as the start command runs it. */
@RunWith(RobolectricTestRunner::class)
class MainWindowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServices() = ServiceStandIn.start()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Set by each start(); a later start() replaces it, and newIntent always goes to the activity
     * of the latest one.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * A null intent starts the window as a plain launch.
     */
    private fun start(intent: Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return controller.get()
    }

    /**
     * single() fails when no tab or more than one tab is visible, so every caller also checks that
     * exactly one tab shows.
     */
    private fun MainActivity.shown(): Fragment =
        (content as MainFragment).childFragmentManager.fragments.single { it.isVisible }

    /**
     * As the first test fixes it: 0 Reactions, 1 periodic table, 2 solubility, 3 molar mass, 4
     * schemes.
     */
    private fun MainActivity.openTab(index: Int): Fragment {
        findViewById<TabLayout>(R.id.tab_bar)!!.getTabAt(index)!!.select()
        idle()
        return shown()
    }

    /**
     * The type is tested before the group check, so a matching ViewGroup is returned without
     * searching its descendants.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * TextView subclasses such as buttons and edit fields are included.
     */
    private fun texts(view: View) = views(view, TextView::class.java).map { it.text.toString() }

    @Test
    fun theWindowShowsTheFiveTabsAndEachTabItsScreen() {
        val activity = start()
        assertEquals(5, activity.findViewById<TabLayout>(R.id.tab_bar)!!.tabCount)
        val screens = (0 until 5).map { activity.openTab(it).javaClass }
        assertEquals(listOf(ReactionsFragment::class.java, PeriodicTableFragment::class.java, SolubilityFragment::class.java,
            MolarMassFragment::class.java, TablesListFragment::class.java), screens)
        // After the last tab is opened, the secondary title names it.
        assertEquals("Schemes", activity.findViewById<TextView>(R.id.secondary_title)!!.text.toString())
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    fun onATabletTheSideMenuOpensTheTabs() {
        val activity = start()
        val menu = views(activity.findViewById(R.id.primary)!!, ListView::class.java).single()
        assertEquals(5, menu.adapter.count)
        // Position 2, the solubility row; the last argument is the row id passed to the click
        // listener.
        menu.performItemClick(menu, 2, 2)
        idle()
        assertTrue(activity.shown() is SolubilityFragment)
        // the row of the tab already shown leaves it shown
        repeat(2) { menu.performItemClick(menu, 1, 1); idle() }
        assertTrue(activity.shown() is PeriodicTableFragment)
    }

    @Test
    fun aLinkOpensTheTabOfItsPath() {
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://molecule-site.example/en/molar-mass/")))
        assertTrue(activity.shown() is MolarMassFragment)
        // newIntent delivers the link to the running activity, which must switch tabs without
        // being recreated.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://molecule-site.example/en/solubility/")))
        idle()
        assertTrue(activity.shown() is SolubilityFragment)
        // a tab not created before the link also gets the link (it reports the link's screen view)
        ShadowLog.clear()
        // Tab 4 is not created before this link arrives; the test expects exactly two analytics
        // log lines naming the tables list screen.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://molecule-site.example/en/schemes/")))
        assertEquals(2, ShadowLog.getLogsForTag("AppMetrica").count { it.msg.contains("\"Tables list\"") })
    }

    @Test
    fun theElementsSiteLinksResolveToTheTableTabAndToTheElementOnly() {
        // Adds the browsable category, so only activities whose filters accept links from a
        // browser resolve.
        fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Lists the class names of every activity the package manager matches for the link.
        fun resolve(url: String) = RuntimeEnvironment.getApplication().packageManager
            .queryIntentActivities(link(url), 0).map { it.activityInfo.name }
        start().openTab(1).onOptionsItemSelected(RoboMenuItem(R.id.menu_item_share))
        val shared = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The table's link is the last space-separated word of the shared text.
        val tableLink = shared.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast(' ')
        assertEquals("https://elements.example/en/periodic-table/", tableLink)
        assertEquals(listOf(MainActivity::class.java.name), resolve(tableLink))
        assertTrue(start(link(tableLink)).shown() is PeriodicTableFragment)
        // A numeric element path resolves to the element screen only, while a path with the
        // element's name resolves to nothing.
        assertEquals(listOf(ChemicalElementInfoActivity::class.java.name), resolve("https://elements.example/en/26"))
        assertEquals(emptyList<String>(), resolve("https://elements.example/en/Iron/"))
    }

    @Test
    fun aTapOnAnElementOfTheTableOpensItsDetails() {
        val activity = start()
        val table = activity.openTab(1)
        // The one cell whose number reads 26, iron.
        val iron = views(table.requireView(), TableCellView::class.java).single { it.numberView.text.toString() == "26" }
        iron.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ChemicalElementInfoActivity::class.java.name, details.component!!.className)
        assertEquals(26, details.extras!!.getAtomicNumber())
    }

    @Test
    fun theSolubilityTabShowsTheTableAndItsLegend() {
        val activity = start()
        val solubility = activity.openTab(2) as SolubilityFragment
        val shown = texts(solubility.requireView())
        // Besides the headers and a sample anion, the single letters are expected among the
        // legend's texts.
        assertTrue(shown.containsAll(listOf("Anions", "Cations", "chloride", "S", "L", "I", "D")))
        solubility.onOptionsItemSelected(RoboMenuItem(R.id.action_info))
        idle()
        assertNotNull(solubility.childFragmentManager.findFragmentByTag("solubility info"))
    }

    @Test
    fun theMolarMassTabGivesWatersMassAndNoRowsForABadFormula() {
        val activity = start()
        val tab = activity.openTab(3).requireView()
        // Row views are built by asking the adapter for each position, so the rows can be read
        // even though the list was never laid out.
        fun calculate(formula: String): List<String> {
            tab.findViewById<EditText>(R.id.molar_mass_input)!!.setText(formula)
            tab.findViewById<View>(R.id.calculateButton)!!.performClick()
            idle()
            val rows = tab.findViewById<ListView>(R.id.molar_mass_result)!!
            return (0 until rows.adapter.count).flatMap { texts(rows.adapter.getView(it, null, rows)) }
        }
        val water = calculate("H2O")
        // The message is the whole row list, so a failure shows what was produced.
        assertTrue(water.toString(), water.any { it.contains("18.015") } && water.contains("H") && water.contains("O"))
        // An unknown symbol must leave the result list empty rather than show partial rows.
        assertEquals(emptyList<String>(), calculate("H2Q"))
    }

    @Test
    fun theSchemesListStartsItsScreensSettingsAndThePaywall() {
        val activity = start()
        val schemes = activity.openTab(4) as TablesListFragment
        schemes.requireView().findViewById<View>(R.id.button_electronegtivity_of_element)!!.performClick()
        val table = shadowOf(activity).nextStartedActivity
        assertEquals(ChemicalTableActivity::class.java.name, table.component!!.className)
        assertEquals("ElectronegativityTable", table.getStringExtra("tableId"))

        // Each call taps a button and consumes the intent it started, so two buttons started in a
        // row cannot be confused.
        fun started(button: Int): Intent {
            schemes.requireView().findViewById<View>(button)!!.performClick()
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(ReactivitySeriesActivity::class.java.name, started(R.id.button_reactivity_series).component!!.className)
        assertEquals(OtherAppsReferencesActivity::class.java.name, started(R.id.button_other_apps).component!!.className)
        // Link buttons are checked only by the host or scheme of the intent's data.
        assertEquals("www.facebook.com", started(R.id.facebook_button).data!!.host)
        assertEquals("vk.com", started(R.id.vk_button).data!!.host)
        assertEquals("twitter.com", started(R.id.twitter_button).data!!.host)
        assertEquals("t.me", started(R.id.tg_button).data!!.host)
        assertEquals(Intent.ACTION_CHOOSER, started(R.id.share_button).action)
        assertEquals("mailto", started(R.id.contact_us).data!!.scheme)
        // The partner page shows only when its flag says so; the subscriptions only for Pro.
        assertEquals(View.GONE, schemes.requireView().findViewById<View>(R.id.button_verim_tebe)!!.visibility)
        assertEquals(View.GONE, schemes.requireView().findViewById<View>(R.id.chemistry_pro_section)!!.visibility)

        // The menu item is passed straight to the fragment instead of through the toolbar.
        schemes.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The Pro button belongs to the activity, yet the paywall it opens is added as a child of
        // the schemes fragment.
        val pro = activity.findViewById<View>(R.id.pro)!!
        assertEquals(View.VISIBLE, pro.visibility)
        pro.performClick()
        idle()
        assertNotNull(schemes.childFragmentManager.findFragmentByTag("Chemistry Pro Paywall"))
    }

    /** Types the request on the Reactions tab, taps Search and waits for the answer's rows. */
    private fun MainActivity.search(request: String): RecyclerView {
        val tab = openTab(0).requireView()
        tab.findViewById<EditText>(R.id.reaction_input)!!.setText(request)
        tab.findViewById<View>(R.id.searchButton)!!.performClick()
        for (i in 0 until 200) {
            idle()
            // Until an answer arrives, the first child of content is not a RecyclerView, so the
            // cast gives null.
            val list = tab.findViewById<ViewGroup>(R.id.content)!!.getChildAt(0) as? RecyclerView
            if (list != null && list.adapter!!.itemCount > 0) {
                // Measuring and laying out at a large size makes the RecyclerView create child
                // views for its rows, so they can be searched and clicked.
                list.measure(1000, 100000)
                list.layout(0, 0, 1000, 100000)
                return list
            }
            Thread.sleep(25)
        }
        throw AssertionError("no answer for $request")
    }

    @Test
    fun anElementOnlySearchShowsTheElementAndATapOpensIt() {
        val activity = start()
        val rows = activity.search("Xe")
        // Exactly one element cell is expected in the whole answer.
        val xenon = views(rows, TableCellView::class.java).single()
        assertEquals("54", xenon.numberView.text.toString())
        // The direct child of the list that holds the cell, the row that takes the clicks.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { views(it, TableCellView::class.java).isNotEmpty() }
        // a long press copies the element, as text where the image store refuses the picture
        row.performLongClick()
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The newest clip item is read, so items already on the clipboard cannot disturb the
        // check.
        assertEquals("Xenon", clip.getItemAt(clip.itemCount - 1).text.toString())
        row.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(ChemicalElementInfoActivity::class.java.name, details.component!!.className)
        assertEquals(54, details.extras!!.getAtomicNumber())
    }

    @Test
    fun theRatingPromptAppearsAfterSuccessfulSearches() {
        val app = RuntimeEnvironment.getApplication()
        // The prompt's interval (a day) has passed since the app first considered asking.
        app.getSharedPreferences(app.packageName + ".rating", Context.MODE_PRIVATE).edit()
            .putLong("last prompt", System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS).commit()
        // The preference above is written before the activity starts, so the first search already
        // finds the interval passed.
        val activity = start()
        activity.search("NaOH + HCl")
        idle()
        // The whole decor view is searched, so the prompt counts wherever it is attached.
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.RateItAsk)))
    }
}
