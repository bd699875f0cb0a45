/*
 * Wraps the suspending Topics API of the privacy sandbox in a ListenableFuture, for callers that
 * don't use coroutines. forContext returns null when TopicsManager.obtain gives no manager for the
 * context. Otherwise it returns a TopicsImpl around that manager.
 */
package app.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.java.internal.asListenableFuture
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsProvider {
    abstract fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    class TopicsImpl(private val topicsManager: TopicsManager) :
        TopicsProvider() {
        override fun getTopics(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Each call creates a new main-dispatcher scope and starts the request at once. The
            // returned future completes with the Deferred's response or its failure.
            return CoroutineScope(Dispatchers.Main)
                .async { topicsManager.getTopics(request) }
                .asListenableFuture()
        }
    }

    companion object {
        @JvmStatic
        fun forContext(context: Context): TopicsProvider? {
            val topicsManager = TopicsManager.obtain(context)
            return topicsManager?.let { TopicsImpl(it) }
        }
    }
}
