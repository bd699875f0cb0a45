/*
 * Searches a read-only local Realm database of reactions. The request becomes a Query, a Realm
 * query narrows the Index rows, a finer Kotlin-side filter refines their reactions, and the
 * lowest-scoring ones become results. A null return means nothing matched, while an empty list
 * means the search threw.
 */
package app.chemistry.search

import com.elrotor.reaction_loaders.SearchResult
import com.elrotor.reaction_loaders.local.DBReaction
import com.elrotor.reaction_loaders.local.Index
import com.elrotor.reaction_loaders.local.Module
import io.realm.Realm
import io.realm.RealmConfiguration
import reaction.ReactionSource
import java.util.LinkedList

class ReactionSearcher : ReactionSource() {
    override fun search(request: String): List<SearchResult>? {
        val parsedQuery = Query.parseQuery(request)
        // Each search opens its own instance, and the finally block closes it on every path,
        // including the null return and the caught exception (a missing database among them).
        var realm: Realm? = null
        try {
            val config = RealmConfiguration.Builder()
                .name("localReactions")
                .readOnly()
                .modules(Module())
                .build()
            realm = Realm.getInstance(config)
            realm.refresh()

            val roughlyMatching = realm
                .where(Index::class.java)
                .buildQuery(parsedQuery)
                .findAll()!!
            // Sorting happens after filtering, and take(10) keeps the ten lowest scores, so a
            // result list never holds more than ten reactions.
            val top10: List<DBReaction> = roughlyMatching
                .filterIndexes(parsedQuery)
                .sortedWith(ReactionOrder())
                .take(10)

            return if (top10.isEmpty())
                null
            else
                top10
                    .toReactions()
                    .map { SearchResult(it) }
        } catch (e: Exception) {
            return LinkedList()
        } finally {
            realm?.close()
        }
    }

    /**
     * OnePart compounds may match either side of a reaction, while TwoParts ties each list to a
     * side (see buildQuery).
     */
    sealed class Query {
        data class OnePart(val compounds: List<String>) : Query()
        data class TwoParts(
            val lhsCompounds: List<String>,
            val rhsCompounds: List<String>
        ) : Query()

        companion object
    }

    /**
     * Sorts ascending by reactionScore, so reactions with fewer '+'-separated parts come first.
     * Ties keep database order because sortedWith is stable.
     */
    class ReactionOrder : Comparator<DBReaction> {
        override fun compare(a: DBReaction, b: DBReaction): Int {
            return a.reactionScore().compareTo(b.reactionScore())
        }
    }
}
