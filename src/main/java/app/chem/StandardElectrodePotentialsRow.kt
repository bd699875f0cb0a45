/*
 * Table entry pairing an oxidant ion with its reductant and an energy value.
 */
package app.chem

internal data class StandardElectrodePotentialsRow(
    val oxidant: Ion,
    val reductant: Ion,
    val energy: Double
)
