package app.dispatch

/** Where a script's evaluation ends: its result, or the error that stopped it. */
interface ScriptCallback {
    fun onResult(result: String?)
    fun onError(error: String?)
}
