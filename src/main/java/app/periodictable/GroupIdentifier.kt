/*
 * Pairs a group index with a flag for Roman-numeral display, which defaults to false.
 */
package app.periodictable

data class GroupIdentifier(
    val groupIndex: Int,
    val displayRomanNumeralRepresentation: Boolean = false
)
