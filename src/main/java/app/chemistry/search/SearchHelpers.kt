/*
 * Helpers for reaction search. They turn query text into a Query, build a rough Realm filter over
 * Index rows, refine the hits by counting compound substrings in each reaction's name and formula,
 * and format and score DBReactions. For the Realm filter, compound names are normalized by
 * stripping digits and brackets, lowercasing, and wrapping the result in '+'.
 */
package app.chemistry.search

import app.chemistry.search.ReactionSearcher.Query
import app.chemistry.search.ReactionSearcher.Query.OnePart
import app.chemistry.search.ReactionSearcher.Query.TwoParts
import com.elrotor.data.ChemicalReaction
import com.elrotor.reaction_loaders.local.DBReaction
import com.elrotor.reaction_loaders.local.Index
import io.realm.RealmQuery
import io.realm.RealmResults

fun String.stripSpaces() = replace(regex = "\\s".toRegex(), replacement = "")

fun String.addSpacesAroundPlus() = replace("+", " + ")

/**
 * "A + B = C" becomes TwoParts([A, B], [C]). "=C" becomes OnePart([C]) because empty sides are
 * dropped, and so are empty compounds ("NaOH+" is OnePart([NaOH])). Text after a second "=" is
 * ignored.
 */
fun Query.Companion.parseQuery(text: String): Query {
    val chunks = text.stripSpaces()
        .split("=")
        .filter { it.isNotEmpty() }
        .take(2)
        .map { side -> side.split("+").filter { it.isNotEmpty() } }

    return when {
        chunks.size > 1 -> Query.TwoParts(chunks[0], chunks[1])
        chunks.size == 1 -> Query.OnePart(chunks.first())
        else -> Query.OnePart(mutableListOf())
    }
}

fun DBReaction.toChemicalReaction(): ChemicalReaction {
    // Joins name and formula as "name = formula", with spaced '+' signs: "H2+O2" and "H2O" give
    // "H2 + O2 = H2O".
    val formatted = arrayOf(fetchName(), fetchFormula())
        .joinToString(" = ") { item -> item.addSpacesAroundPlus() }
    val reaction = ChemicalReaction()
    reaction.text = ChemicalReaction.Text(formatted)
    return reaction
}

fun List<DBReaction>.toReactions() = map { it.toChemicalReaction() }

/**
 * Counts the '+'-separated parts across name and formula: "H2+O2" and "H2O" score 2 + 1 = 3. Lower
 * scores sort first in ReactionOrder.
 */
fun DBReaction.reactionScore() = listOf(fetchName(), fetchFormula()).sumOf { it.split("+").size }

fun String.stripBrackets() = replace(regex = "[\\[\\]\\(\\)\\{\\}]".toRegex(), replacement = "")

fun String.stripDigits() = replace(regex = "\\d".toRegex(), replacement = "")

fun List<String>.normalizeList() = map { it.normalizeName() }.filter { it.isNotEmpty() }

fun String.strip() = stripDigits().stripBrackets()

/**
 * Example trace: "(NH4)2SO4" loses its digits to become "(NH)SO", loses its brackets to become
 * "NHSO", and then becomes "+nhso+".
 */
fun String.normalizeName(): String {
    return "+${strip().lowercase()}+"
}

/**
 * Each compound adds one contains condition joined by and(). With an empty list the fold returns
 * the query unchanged.
 */
fun RealmQuery<Index>.containsAll(
    column: String,
    compounds: List<String>
) = compounds
    .fold(this) { query, compound ->
        query
            .and()
            .contains(column, compound)
    }

fun RealmQuery<Index>.andQuery(lhs: List<String>, rhs: List<String>) =
    containsAll("lhs", lhs.normalizeList())
        .and()
        .containsAll("rhs", rhs.normalizeList())

fun RealmQuery<Index>.orQuery(compounds: List<String>) =
    containsAll("lhs", compounds.normalizeList())
        .or()
        .containsAll("rhs", compounds.normalizeList())

fun RealmQuery<Index>.buildQuery(query: Query): RealmQuery<Index> = when (query) {
    is TwoParts -> andQuery(query.lhsCompounds, query.rhsCompounds)
    is OnePart -> orQuery(query.compounds)
}

fun Index.matchCompoundSet(query: Query): List<DBReaction> {
    val matching = mutableListOf<DBReaction>()
    when (query) {
        is OnePart -> {
            for (reaction in fetchReactions()) {
                // The raw query compounds are compared here, not normalized ones, so matching is
                // case-sensitive. A reaction is kept if any compound occurs in its name or its
                // formula.
                val countName = reaction.fetchName().countMatches(query.compounds)
                val countFormula = reaction.fetchFormula().countMatches(query.compounds)
                if (countName == 0 && countFormula == 0)
                    continue
                matching.add(reaction)
            }
        }
        is TwoParts -> {
            for (reaction in fetchReactions()) {
                // The forward count is nonzero only when the name holds some lhs compound and the
                // formula holds some rhs compound. The backward count checks the swapped pairing,
                // so for "A=B" a reaction with B in its name and A in its formula is kept.
                val countForward = reaction.fetchName().countMatches(query.lhsCompounds)
                    .let { lhs ->
                        lhs * reaction.fetchFormula().countMatches(query.rhsCompounds)
                    }
                val countBackward = reaction.fetchName().countMatches(query.rhsCompounds)
                    .let { lhs ->
                        lhs * reaction.fetchFormula().countMatches(query.lhsCompounds)
                    }
                val count = countForward + countBackward
                if (count == 0)
                    continue
                matching.add(reaction)
            }
        }
    }

    return matching
}

fun RealmResults<Index>.filterIndexes(query: Query): List<DBReaction> {
    val matched = flatMap { dbIndex -> dbIndex.matchCompoundSet(query) }
    // If no reaction passes the count check, every reaction of every rough match is returned
    // instead. A non-empty Realm result therefore never filters down to nothing.
    return matched.ifEmpty { flatMap { dbIndex -> dbIndex.fetchReactions() } }
}

/**
 * Counts list entries that occur as substrings, counting duplicates each time: "NaCl" against [Na,
 * Cl, Na] gives 3.
 */
fun String.countMatches(list: List<String>) =
    list.fold(0) { acc, s -> acc + if (contains(s)) 1 else 0 }
