package app.state

import y0.i_2

object SuspendHelper {

    /**
     * Takes the state of the session passed in by [scope], runs [block] on
     * that state and hands the state back to [scope].
     */
    @JvmStatic
    suspend fun runWithReceiver(scope: i_2<Session>, block: suspend SessionState.() -> Unit): Session {
        return scope.a { session: Session ->
            val state = session.toState()
            // The block is executed with the state as its receiver
            state.block()
            // As the lambda's last expression, the state, after block has run, is what the lambda
            // yields.
            state
        }
    }
}
