package reaction

import com.elrotor.reaction_loaders.SearchResult

/**
 * Receives a source's answer on the main thread: null or empty when it found nothing, with the
 * error that stopped it, if any.
 */
interface ReactionListener {
    fun onAnswerCreated(ask: String, answer: List<SearchResult>?, error: Exception?)
}
