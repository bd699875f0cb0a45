/*
 * Key-value table row with indentation, pro flag and an optional separate description of the
 * value.
 */
package app.chem

internal data class ValueRow(val key: String, val value: String, val indentationLevel: Int = 0, val pro: Boolean = false, val valueContentDescription: String? = null) : ChemicalRow
