/*
 * Tests the reaction sources against ServiceStandIn, which is started once for the class. answer
 * turns the listener callback into a returned pair of answer and error by polling, and texts reads
 * each result's equation. The remote client is checked for both a success and an IOException on an
 * address that is gone. The answer service is checked for matching by sides. The local
 * ReactionSearcher is checked with and without its downloaded database. Query parsing and compound
 * normalisation are checked directly.
 */
package app.chemistry.search

import analytics.FormulaText
import android.os.Looper
import app.chemistry.search.ReactionSearcher.Query
import app.chemistry.search2.ReactionSearchClient
import app.environment.AdEnvironment
import com.elrotor.ChemistryApplication
import com.elrotor.reaction_loaders.SearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reaction.ReactionListener
import reaction.ReactionSource
import remote.AppengineAnswerCreator
import stubs.ServiceStandIn

@RunWith(RobolectricTestRunner::class)
class ReactionSearchTest {
    /**
     * This reads the running application on each access and casts it, so hasLocalDatabase and
     * requestLocalDatabase act on the current app.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ChemistryApplication

    /** Runs the source's search as the Reactions tab does and waits for the listener. */
    private fun answer(source: ReactionSource, ask: String): Pair<List<SearchResult>?, Exception?> {
        // Null means no answer yet. Once the listener runs, it holds the answer or null alongside
        // the error or null.
        var result: Pair<List<SearchResult>?, Exception?>? = null
        source.search(ask, object : ReactionListener {
            override fun onAnswerCreated(ask: String, answer: List<SearchResult>?, error: Exception?) {
                result = answer to error
            }
        })
        // The loop makes up to 400 rounds of a 25 ms sleep, bounding the wait near 10 seconds.
        // Each idle runs callbacks the search posted to the main looper.
        for (i in 0 until 400) {
            if (result != null) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the listener never ran within the bound, this throws.
        return result!!
    }

    /**
     * Each result must be a reaction here, because getReaction()!! throws on an element result.
     */
    private fun texts(answer: List<SearchResult>?) = answer!!.map { it.getReaction()!!.text.toString() }

    @Test
    fun theSearchServiceAnswersAndTheTabShowsItsEquationsWithSubscriptsAndArrow() {
        val (answer, error) = answer(ReactionSearchClient(AdEnvironment(app)), "NaOH + HCl")
        assertNull(error)
        assertEquals(listOf("NaOH + HCl = NaCl + H2O"), texts(answer))
        // normalizeResults turns "=" into a spaced arrow and the 2 in H2O into a subscript. The
        // leading 2 of a coefficient such as 2H2 is not covered by this case.
        assertEquals(listOf("NaOH + HCl  ➔  NaCl + H₂O"), texts(FormulaText.normalizeResults(answer!!)))

        // The second argument replaces the service address. A failing request yields a null answer
        // and an IOException instead of an empty list.
        val failed = answer(ReactionSearchClient(AdEnvironment(app), "https://reactions-service.example/gone"), "NaOH")
        assertNull(failed.first)
        assertTrue(failed.second is java.io.IOException)
    }

    @Test
    fun theAnswerServiceFindsBySides() {
        val source = AppengineAnswerCreator.SearcherFactory(app.resources, AdEnvironment(app)).create()
        // Zn is on the left of the matched equation and H2 on its right. Swapping the sides finds
        // nothing and yields a null answer.
        assertEquals(listOf("Zn + 2HCl = ZnCl2 + H2"), texts(answer(source, "Zn = H2").first))
        assertNull(answer(source, "H2 = Zn").first)
    }

    @Test
    fun withoutTheLocalDatabaseTheLocalSearchFindsNothingAndTheSearchGoesOn() {
        // This is a precondition: each test starts before any database download has been
        // requested.
        assertTrue(!app.hasLocalDatabase)
        val (answer, error) = answer(ReactionSearcher(), "H2O")
        // With no database, the local search answers an empty list and no error rather than
        // failing.
        assertEquals(emptyList<SearchResult>(), answer)
        assertNull(error)
    }

    @Test
    fun theDownloadedLocalDatabaseAnswersQueriesByCompoundsAndSides() {
        // The download runs off the main thread. This loop polls hasLocalDatabase every 25 ms for
        // up to about 10 seconds, without idling the looper.
        app.requestLocalDatabase(null, app)
        for (i in 0 until 400) {
            if (app.hasLocalDatabase) break
            Thread.sleep(25)
        }
        val searcher = ReactionSearcher()
        // The searcher is called directly here and returns its list at once, without a listener.
        assertEquals(listOf("NaOH + HCl = NaCl + H2O"), texts(searcher.search("NaOH + HCl = NaCl")))
        // every compound on the left, or every compound on the right
        assertEquals(setOf("2H2 + O2 = 2H2O", "2H2O = 2H2 + O2"), texts(searcher.search("H2 + O2")).toSet())
        // a trailing or doubled '+' asks for no empty compound
        assertEquals(texts(searcher.search("NaOH")), texts(searcher.search("NaOH++")))
        // A query matching no reaction gives null, unlike the empty list without a database.
        assertNull(searcher.search("Xe + F2"))
    }

    @Test
    fun queriesSplitIntoSidesAndNormalisedCompounds() {
        // Whitespace is trimmed and empty compounds are dropped. A query with an empty left side,
        // such as "=CO2", parses as a single part.
        assertEquals(Query.TwoParts(listOf("NaOH", "HCl"), listOf("NaCl", "H2O")), Query.parseQuery("NaOH + HCl = NaCl + H2O"))
        assertEquals(Query.OnePart(listOf("NaOH", "KOH")), Query.parseQuery(" NaOH++KOH+ "))
        assertEquals(Query.OnePart(listOf("CO2")), Query.parseQuery("=CO2"))
        // Digits and parentheses are dropped, the rest is lowercased, and the result is wrapped in
        // '+'. So "Fe2(SO4)3" becomes "FeSO", then "feso", then "+feso+".
        assertEquals(listOf("+feso+", "+nacl+"), listOf("Fe2(SO4)3", "NaCl").normalizeList())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServices() {
            ServiceStandIn.start()
        }
    }
}
