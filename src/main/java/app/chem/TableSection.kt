/*
 * Group of chemical rows; title and pro are mutable so builders can retitle a section after
 * creating it.
 */
package app.chem

data class TableSection(var title: String? = null, val rows: Array<ChemicalRow>, var pro: Boolean = false)
