package remote

import android.content.res.Resources
import app.chemistry.search2.ReactionSearchClient
import app.environment.AdEnvironment

/**
 * The older answer service (App Engine), asked when the search service finds nothing: the same
 * request and answer as ReactionSearchClient's, at its own address.
 */
class AppengineAnswerCreator(environment: AdEnvironment) :
    ReactionSearchClient(environment, ANSWER_URL) {

    class SearcherFactory(resources: Resources, private val environment: AdEnvironment) {
        fun create() = AppengineAnswerCreator(environment)
    }

    companion object {
        const val ANSWER_URL = "https://reaction-answers.example/answer"
    }
}
