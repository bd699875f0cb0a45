/*
 * Checks that the Table tab draws all 118 elements in the MODERN, CLASSIC and LONG layouts. Each
 * element must have a distinct place and its own number and symbol. The layout is written to
 * PeriodicTablePrefs before openTableTab starts MainActivity and selects the tab. Entitlements are
 * pushed through PurchaseObserver.onReceived. After each test, a customer with no entitlements is
 * pushed so the next test starts unpaid. The LONG layout shows the lock overlay unless
 * LONG_PERIODIC_TABLE_LAYOUT is active or lastUpdated falls within the last 12 hours.
 */
package app.periodictable

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.elrotor.MainActivity
import com.elrotor.MainFragment
import com.google.android.material.tabs.TabLayout
import analytics.EntitlementIdentifier
import app.chem.PurchaseObserver
import app.image.PeriodicTablePrefs
import app.image.PeriodicTablePrefs.Settings.LayoutStyle
import app.table.TableCellView
import com.elrotor.R
import com.elrotor.data.PeriodicTable
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.VerificationResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The Table tab draws all 118 elements, with their texts, in each of its three layouts. */
@RunWith(RobolectricTestRunner::class)
class PeriodicTableFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every given id becomes an active entitlement under product "p". With no ids, the customer
     * has nothing unlocked.
     */
    private fun customer(vararg ids: String) = CustomerInfo(
        EntitlementInfos(ids.associateWith { EntitlementInfo(it, true, "p") }, VerificationResult.VERIFIED), ids.map { "p" }.toSet())

    /**
     * This undoes any purchase pushed by a test, because PurchaseObserver outlives a single test.
     */
    @After
    fun unpaid() = PurchaseObserver.onReceived(customer())

    /** Opens the Table tab of the main window, in the given layout. */
    private fun open(style: LayoutStyle): PeriodicTableFragment {
        // The style is set before the tab opens, so the newly created fragment draws in this
        // layout.
        PeriodicTablePrefs(RuntimeEnvironment.getApplication()).load().layoutStyle = style
        return openTableTab()
    }

    /**
     * Walks the view tree depth first and collects every TableCellView, however deeply nested.
     */
    private fun cells(view: View): List<TableCellView> = when (view) {
        is TableCellView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun assertAllElements(fragment: PeriodicTableFragment) {
        val cells = cells(fragment.requireView())
        assertEquals(118, cells.size)
        // each in its own place, each showing its own number and symbol
        assertEquals(118, cells.map { Triple(it.parent, it.left, it.top) }.toSet().size)
        val shown = cells.associate { it.numberView.text.toString() to it.symbolView.text.toString() }
        // A number shown twice would collapse in the map, and a wrong symbol would differ from the
        // element data, so either case fails this check.
        assertEquals((1..118).associate { "$it" to PeriodicTable.findByAtomicNumber(it).symbol }, shown)
    }

    private fun lock(fragment: PeriodicTableFragment) = fragment.requireView().findViewById<View>(R.id.chemistry_pro_lock)!!.visibility

    @Test
    fun theModernTableShowsEveryElementWithItsSymbol() = assertAllElements(open(LayoutStyle.MODERN))

    @Test
    fun theClassicTableShowsEveryElementWithItsSymbol() = assertAllElements(open(LayoutStyle.CLASSIC))

    @Test
    fun theLongTableShowsEveryElementWithItsSymbolWhenPaid() {
        // The entitlement is pushed before opening, so the new fragment sees the paid customer.
        PurchaseObserver.onReceived(customer(EntitlementIdentifier.LONG_PERIODIC_TABLE_LAYOUT.id))
        val fragment = open(LayoutStyle.LONG)
        assertEquals(View.GONE, lock(fragment))
        assertAllElements(fragment)
    }

    @Test
    fun theLongTableIsLockedUnlessPaidOrAnAdWasWatchedInTheLast12Hours() {
        val settings = PeriodicTablePrefs(RuntimeEnvironment.getApplication()).load()
        // One hour in milliseconds.
        val hour = 3600 * 1000L
        assertEquals(View.VISIBLE, lock(open(LayoutStyle.LONG)))
        // Eleven hours back is inside the 12-hour window, so the lock is hidden. Thirteen hours
        // back is outside it, so the lock shows again.
        settings.lastUpdated = Date(System.currentTimeMillis() - 11 * hour)
        assertEquals(View.GONE, lock(open(LayoutStyle.LONG)))
        settings.lastUpdated = Date(System.currentTimeMillis() - 13 * hour)
        assertEquals(View.VISIBLE, lock(open(LayoutStyle.LONG)))
        // the other layouts are never locked
        assertEquals(View.GONE, lock(open(LayoutStyle.MODERN)))
    }
}

/** Starts the main window and opens its Table tab, as the user does. */
internal fun openTableTab(): PeriodicTableFragment {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Index 1 of the tab bar is the Table tab.
    activity.findViewById<TabLayout>(R.id.tab_bar)!!.getTabAt(1)!!.select()
    // Idling commits the tab's fragment transaction before the visible fragment is looked up.
    shadowOf(Looper.getMainLooper()).idle()
    // single throws unless exactly one child fragment is visible.
    val fragment = (activity.content as MainFragment).childFragmentManager.fragments.single { it.isVisible } as PeriodicTableFragment
    // A second idle lets the opened fragment finish the work it posted, so its cells exist when
    // the caller looks.
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}
