/*
 * Resolves query text to element results by trying three readings in turn: an element symbol, then
 * a bare atomic number, then structure parsing in the current language. Only the first reading
 * that yields numbers is used.
 */
package app.chemistry.search

import app.chem.Language
import app.chem.StructureFormatter
import com.elrotor.data.ChemicalElementInfo
import com.elrotor.data.PeriodicTable
import com.elrotor.reaction_loaders.SearchResult
import reaction.ReactionSource

class ElementSearcher(var language: Language) : ReactionSource() {
    override fun search(request: String): List<SearchResult>? {
        var atomicNumbers = PeriodicTable.searchBySymbol(request).map { (it as PeriodicTable.Element).atomicNumber }

        if (atomicNumbers.isEmpty()) {
            val rawNumber = request.toIntOrNull()
            atomicNumbers = if (rawNumber != null) listOf(rawNumber) else listOf()
        }

        if (atomicNumbers.isEmpty()) {
            // Parsed values are sorted and shifted up by one before lookup, so a parsed 0 looks up
            // number 1.
            atomicNumbers = StructureFormatter.parse(request, language).sorted().map { it.toInt() + 1 }
        }

        // Unknown numbers are dropped only here, after the reading was chosen, so "999" ends as
        // null without trying the parser.
        val elements = atomicNumbers
            .mapNotNull { ChemicalElementInfo.find(it)?.first }
            .map { SearchResult(it) }

        return if (!elements.isEmpty()) elements else null
    }
}
