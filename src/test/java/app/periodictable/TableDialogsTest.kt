/*
 * Drives the Table tab's preferences and element search buttons. dialog clicks a button, idles the
 * main looper, and returns the single child fragment of the requested type. The preferences test
 * changes the electron configuration box and two spinners. It then checks what PeriodicTablePrefs
 * stores, that the table redraws without extras, and that a newly opened dialog shows the saved
 * values. The search test counts the rows listed for a symbol, a number, a name and an empty
 * query.
 */
package app.periodictable

import android.os.Looper
import android.widget.CheckBox
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.chemistry.ChemicalElementSearchFragment
import app.image.PeriodicTablePrefs
import app.image.PeriodicTablePrefs.Settings
import app.table.TableCellView
import com.elrotor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Table tab's buttons: the preferences dialog and the element search dialog. */
@RunWith(RobolectricTestRunner::class)
class TableDialogsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): PeriodicTableFragment = openTableTab()

    /**
     * The reified type lets filterIsInstance check it at runtime. single throws when the click
     * opened no dialog or more than one.
     */
    private inline fun <reified T> PeriodicTableFragment.dialog(button: Int): T {
        requireView().findViewById<android.view.View>(button)!!.performClick()
        idle()
        return childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun thePreferencesAreWrittenReadBackAndRedrawTheTable() {
        val table = open()
        val prefs = table.dialog<TablePreferencesFragment>(R.id.preferences_button).requireView()
        val shells = prefs.findViewById<CheckBox>(R.id.electron_configuration_checkbox)!!
        // the shells are shown by default, and the box says so
        assertTrue(shells.isChecked)
        // Clicking unchecks the box. The stored check below expects the ELECTRON_CONFIGURATION bit
        // set after this.
        shells.performClick()
        // Spinners are set by each enum's index, the same index read back from
        // selectedItemPosition below.
        prefs.findViewById<Spinner>(R.id.layout_picker)!!.setSelection(Settings.LayoutStyle.CLASSIC.index)
        prefs.findViewById<Spinner>(R.id.color_scheme)!!.setSelection(Settings.ColorScheme.V1.index)
        // Idling lets the selection listeners run and write the preferences.
        idle()

        // A fresh load reads what the dialog stored.
        val stored = PeriodicTablePrefs(RuntimeEnvironment.getApplication()).load()
        assertEquals(Settings.LayoutStyle.CLASSIC, stored.layoutStyle)
        assertEquals(Settings.ColorScheme.V1, stored.colorScheme)
        assertTrue(stored.flags and Settings.Option.ELECTRON_CONFIGURATION.bit != 0)
        // the table follows: no cell shows its shells now
        fun cells(v: android.view.View): List<TableCellView> = when (v) {
            is TableCellView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { cells(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The redraw keeps all 118 cells, and none of them has showExtra set.
        assertEquals(118, cells(table.requireView()).size)
        assertFalse(cells(table.requireView()).any { it.showExtra })

        // a new dialog shows what was saved
        val again = open().dialog<TablePreferencesFragment>(R.id.preferences_button).requireView()
        assertFalse(again.findViewById<CheckBox>(R.id.electron_configuration_checkbox)!!.isChecked)
        assertEquals(Settings.LayoutStyle.CLASSIC.index, again.findViewById<Spinner>(R.id.layout_picker)!!.selectedItemPosition)
    }

    @Test
    fun theSearchMatchesANameSymbolOrNumberAndListsAllForAnEmptyQuery() {
        val search = open().dialog<ChemicalElementSearchFragment>(R.id.search_button).requireView()
        val input = search.findViewById<SearchView>(R.id.input)!!
        val answers = search.findViewById<RecyclerView>(R.id.answers)!!
        fun found(query: String): Int {
            input.setQuery(query, false)
            idle()
            // The row count of the answers list stands for the number of matches.
            return answers.adapter!!.itemCount
        }
        // An empty query lists all 118 elements. Checking it again at the end shows that clearing
        // a query restores the full list.
        assertEquals(118, found(""))
        // Symbol, atomic number and the name in any case each find one element, while "Ferrum"
        // finds none.
        assertEquals(1, found("Fe"))
        assertEquals(1, found("26"))
        assertEquals(1, found("IRON"))
        assertEquals(0, found("Ferrum"))
        assertEquals(118, found(""))
    }
}
