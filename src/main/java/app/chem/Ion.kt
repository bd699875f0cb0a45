/*
 * Pairs a chemical formula with its integer charge and optional state.
 */
package app.chem

internal data class Ion(val state: IonState?, val formula: String, val charge: Int)
