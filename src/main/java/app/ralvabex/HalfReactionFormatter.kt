/*
 * Builds the one-line text of a redox half-reaction from a RedoxTable.Row: each side's parts
 * become terms joined by " + ", and the two sides are joined by a spaced arrow. Every term is
 * assembled in a fixed order: coefficient, elements with their indices, charge, state symbol, then
 * any electrons.
 */
package app.ralvabex

import analytics.FormulaText
import android.annotation.TargetApi
import android.icu.text.NumberFormat
import android.os.Build
import app.chem.stateSymbol
import app.chem.RedoxTable
import kotlin.math.abs

internal object HalfReactionFormatter {
    /**
     * Chosen once when the object loads: from API N the locale's ICU number format is used, and
     * below it plain toString, so formatInt is reached only through the N branch.
     */
    private val numberFormatter: (Int) -> String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val format = NumberFormat.getNumberInstance();
            { value -> formatInt(format, value) }
        } else {
            { value -> toPlainInt(value) }
        }

    @TargetApi(Build.VERSION_CODES.N)
    private fun formatInt(format: NumberFormat, value: Int): String = format.format(value)

    private fun toPlainInt(value: Int): String = value.toString()

    private fun formatTerm(part: RedoxTable.Part): String {
        // A count of 0 or 1 writes no coefficient.
        var result = if (part.count > 1) { numberFormatter(part.count) } else ""
        // elements and indices are read in parallel, so indices needs at least as many entries as
        // elements.
        part.elements.forEachIndexed { i, element ->
            result += element
            // An index of 1 is left out.
            if (part.indices[i] != 1) { result += FormulaText.toSubscript(numberFormatter(part.indices[i])) }
        }
        if (part.charge != 0) {
            val absCharge = abs(part.charge)
            if (absCharge != 1) { result += FormulaText.toSuperscript(numberFormatter(absCharge)) }
            result += FormulaText.toSuperscriptSigns(
                if (part.charge > 0) { "+" } else { "-" }
            )
        }
        part.ionState?.let {
            result += it.stateSymbol()
        }
        // With electrons 2 this appends " + 2e" and the signed minus; with electrons 1 the digit
        // is dropped.
        if (part.electrons > 0) {
            val electronChargeText = if (part.electrons == 1) "e" else "${numberFormatter(part.electrons)}e"
            result += " + $electronChargeText${FormulaText.toSuperscriptSigns("-")}"
        }
        return result
    }

    internal fun formatReaction(reaction: RedoxTable.Row): String {
        return reaction.lhs.joinToString(" + ") { formatTerm(it) } +
                "  \u2794  ${reaction.rhs.joinToString(" + ") { formatTerm(it) }}"
    }
}
