package reaction

import android.os.Handler
import android.os.Looper
import com.elrotor.reaction_loaders.SearchResult
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * A place to look reactions (or elements) up. search(request) does the work and may block;
 * search(ask, listener) runs it off the main thread and hands the answer, or the exception it
 * threw, to the listener on the main thread. After cancel() the listener is not called.
 */
abstract class ReactionSource {
    @Volatile
    private var running: Future<*>? = null

    abstract fun search(request: String): List<SearchResult>?

    fun search(ask: String, listener: ReactionListener) {
        val mainThread = Handler(Looper.getMainLooper())
        var task: Future<*>? = null
        task = workers.submit {
            val (answer, error) = try {
                search(ask) to null
            } catch (e: Exception) {
                null to e
            }
            mainThread.post {
                if (running === task && !task!!.isCancelled) {
                    running = null
                    listener.onAnswerCreated(ask, answer, error)
                }
            }
        }
        running = task
    }

    fun cancel() {
        running?.cancel(true)
        running = null
    }

    private companion object {
        val workers = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "reaction-search").apply { isDaemon = true }
        }
    }
}
