/*
 * Table row holding a single long text value, with indentation and pro flag.
 */
package app.chem

internal data class LongValueRow(val value: String, val indentationLevel: Int = 0, val pro: Boolean = false) : ChemicalRow
