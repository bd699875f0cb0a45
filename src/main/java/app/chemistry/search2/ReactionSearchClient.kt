package app.chemistry.search2

import app.config.ServiceUrls
import app.environment.AdEnvironment
import com.elrotor.data.ChemicalReaction
import com.elrotor.reaction_loaders.SearchResult
import org.json.JSONObject
import reaction.ReactionSource
import java.net.URL
import java.net.URLEncoder

/**
 * The reaction-search service: GET <serviceUrl>?q=<request>&lang=<language code> answers
 * {"reactions": [{"text": "2H2 + O2 = 2H2O"}, ...]}, best first. No reaction gives null; a failed
 * request throws, and the caller moves on to the next source.
 */
open class ReactionSearchClient(
    private val environment: AdEnvironment,
    private val serviceUrl: String = SEARCH_URL
) : ReactionSource() {

    override fun search(request: String): List<SearchResult>? {
        val query = "q=${URLEncoder.encode(request, "UTF-8")}&lang=${environment.language.code}"
        val answer = JSONObject(URL(ServiceUrls.resolve("$serviceUrl?$query")).readText())
        val reactions = answer.getJSONArray("reactions")
        return (0 until reactions.length())
            .map { SearchResult(ChemicalReaction(ChemicalReaction.Text(reactions.getJSONObject(it).getString("text")))) }
            .ifEmpty { null }
    }

    companion object {
        const val SEARCH_URL = "https://reactions-service.example/search"
    }
}
