/*
 * Holds mutable font sizes for the five text fields of an element cell. copyFrom overwrites them
 * in place, and scale multiplies and rounds each one, returning the same object so calls can be
 * chained.
 */
package app.table

import kotlin.math.round

data class ChemicalElementViewFontSizes(
    var number: Float,
    var symbol: Float,
    var name: Float,
    var atomicWeight: Float,
    var electrons: Float,
) {

    fun copyFrom(fontSizes: ChemicalElementViewFontSizes) {
        this.number = fontSizes.number
        this.symbol = fontSizes.symbol
        this.name = fontSizes.name
        this.atomicWeight = fontSizes.atomicWeight
        this.electrons = fontSizes.electrons
    }

    fun scale(mult: Float): ChemicalElementViewFontSizes {
        // Rounds to whole units: for example, 20 × 0.87 = 17.4 becomes 17.
        number = round(number.times(mult))
        symbol = round(symbol.times(mult))
        name = round(name.times(mult))
        atomicWeight = round(atomicWeight.times(mult))
        electrons = round(electrons.times(mult))
        return this
    }
}
