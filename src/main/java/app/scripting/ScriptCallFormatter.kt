package app.scripting

import org.json.JSONArray

/** The JavaScript text that calls a function: its name and its arguments as JSON values. */
object ScriptCallFormatter {
    fun format(name: String, vararg args: Any?): String = "$name(${JSONArray(args.toList()).join(",")})"
}
