/*
 * Describes where each text field of an element cell sits and how large its fonts are, against an
 * 80 by 80 base cell. Layouts change in place: copyFrom resets one layout from another, scale
 * multiplies every frame and font, fitToSize scales to the shorter side of a target, and
 * alignRight moves fields to the right edge. Callers copy a fresh base before fitting, so scale
 * factors do not stack.
 */
package app.table

import app.geometry.CellFrame
import app.geometry.CellPosition
import app.geometry.CellSpan
import kotlin.math.min

data class ChemicalElementViewLayout(
    val cellSize: CellSpan,
    val number: CellFrame,
    val symbol: CellFrame,
    val name: CellFrame,
    val atomicWeight: CellFrame,
    val electrons: CellFrame,
    val fontSizes: ChemicalElementViewFontSizes,
) {

    /**
     * The fields are vals, so values are copied into the existing objects, and anyone holding this
     * layout sees the change.
     */
    fun copyFrom(layout: ChemicalElementViewLayout) {
        cellSize.copyFrom(layout.cellSize)
        number.copyFrom(layout.number)
        symbol.copyFrom(layout.symbol)
        name.copyFrom(layout.name)
        atomicWeight.copyFrom(layout.atomicWeight)
        electrons.copyFrom(layout.electrons)
        fontSizes.copyFrom(layout.fontSizes)
    }

    fun alignRight() {
        val width = cellSize.width
        // Uses widths after any scaling; for example, in an 80-wide cell the 42-wide number frame
        // moves to x = 38.
        number.position.x = width - number.width
        symbol.position.x = width - symbol.width
        name.position.x = width - name.width
        atomicWeight.position.x = width - atomicWeight.width
        electrons.position.x = width - electrons.width
    }

    fun scale(mult: Float) {
        cellSize.scale(mult)
        number.scale(mult)
        symbol.scale(mult)
        name.scale(mult)
        atomicWeight.scale(mult)
        electrons.scale(mult)
        fontSizes.scale(mult)
    }

    fun fitToSize(w: Int, h: Int) {
        val minSize = min(w, h)
        // Compares the shorter side with the width only, treating the cell as square; if they are
        // equal, nothing is scaled.
        if (minSize == cellSize.width) {
            return
        }
        // Example: a 60 by 90 target gives 60 / 80 = 0.75.
        val multSize = minSize.toFloat() / cellSize.width
        scale(multSize)
    }

    companion object {

        /**
         * Fonts are pre-scaled: 12, 20, 11, 11 and 9 times 0.87 round to 10, 17, 10, 10 and 8.
         */
        fun createDefault(): ChemicalElementViewLayout {
            return ChemicalElementViewLayout(
                CellSpan(80, 80),
                CellFrame(CellPosition(10, 9), CellSpan(42, 11)),
                CellFrame(CellPosition(10, 22), CellSpan(55, 21)),
                CellFrame(CellPosition(10, 46), CellSpan(55, 14)),
                CellFrame(CellPosition(10, 61), CellSpan(55, 12)),
                CellFrame(CellPosition(65, 1), CellSpan(12, 78)),
                ChemicalElementViewFontSizes(
                    number = 12.0f,
                    symbol = 20.0f,
                    name = 11.0f,
                    atomicWeight = 11.0f,
                    electrons = 9.0f
                ).scale(0.87f)
            )
        }

        /**
         * Same as the default except for wider symbol, name and weight frames, which are 60, 70
         * and 60 instead of 55.
         */
        fun createCompact(): ChemicalElementViewLayout {
            return ChemicalElementViewLayout(
                CellSpan(80, 80),
                CellFrame(CellPosition(10, 9), CellSpan(42, 11)),
                CellFrame(CellPosition(10, 22), CellSpan(60, 21)),
                CellFrame(CellPosition(10, 46), CellSpan(70, 14)),
                CellFrame(CellPosition(10, 61), CellSpan(60, 12)),
                CellFrame(CellPosition(65, 1), CellSpan(12, 78)),
                ChemicalElementViewFontSizes(
                    number = 12.0f,
                    symbol = 20.0f,
                    name = 11.0f,
                    atomicWeight = 11.0f,
                    electrons = 9.0f
                ).scale(0.87f)
            )
        }
    }
}
