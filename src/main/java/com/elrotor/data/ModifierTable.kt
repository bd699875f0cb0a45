package com.elrotor.data

/**
 * The words that fill a reaction text's "$n" placeholders, by language code and then by modifier
 * key (the modifier's text after its last dot, e.g. "conc" for "acid.conc").
 */
object ModifierTable {
    private val table = mapOf(
        "en" to mapOf(
            "conc" to "conc.",
            "dil" to "dil.",
            "excess" to "excess",
            "solution" to "solution",
            "solid" to "solid",
            "heat" to "heating"
        )
    )

    fun modifiers(): Map<String, Map<String, String>> = table
}
