/*
 * Turns an Ion into display text: the formula with its inner digit runs subscripted, then the
 * charge, then a smaller subscripted state symbol. toSpanned joins these three pieces into one
 * Spanned, while formatCharge, formatFormula and formatPhase can also be called on their own.
 */
package app.ralvabex

import analytics.FormulaText
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import app.chem.Ion
import app.chem.stateSymbol
import kotlin.math.abs

internal object SpeciesFormatter {
    internal fun toSpanned(ion: Ion): Spanned {
        return formatSpecies(ion)
    }

    internal fun formatCharge(ion: Ion): String {
        // Charges of 1 and -1 show only the sign; other charges show the magnitude and then the
        // sign, so -2 gives "2-" and 3 gives "3+". A charge of zero gives an empty string.
        val chargeCharacter = when (ion.charge) {
            -1 -> "-"
            0 -> ""
            1 -> "+"
            else -> "${abs(ion.charge)}${if (ion.charge > 0) "+" else "-"}"
        }
        return FormulaText.toSuperscript(chargeCharacter)
    }

    // Leading digits stay as they are; digits after them become subscripts.
    internal fun formatFormula(ion: Ion): String {
        val leadingDigits: String = ion.formula.takeWhile { it.isDigit() }
        val afterDigits = ion.formula.substring(leadingDigits.length)
        return leadingDigits + formatDigits(afterDigits)
    }

    internal fun formatPhase(ion: Ion): Spanned {
        val phaseCharacter = ion.state?.stateSymbol() ?: ""
        val r = SpannableString(phaseCharacter)
        // The subscript span lowers the symbol, and the 0.8 relative size shrinks it against the
        // formula text.
        r.setSpan(SubscriptSpan(), 0, r.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        r.setSpan(RelativeSizeSpan(0.8f), 0, r.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return r
    }

    private fun formatSpecies(ion: Ion): Spanned {
        val r = SpannableStringBuilder(formatFormula(ion))
        r.append(FormulaText.toSuperscriptSigns(formatCharge(ion)))
        r.append(formatPhase(ion))
        return r
    }

    private fun formatDigits(input: String): String {
        val sb = StringBuilder()
        var i = 0
        // Each maximal run of digits is converted as one string, so "C12H22" sends "12" and "22"
        // to toSubscript, while letters are copied one at a time.
        while (i < input.length) {
            if (input[i].isDigit()) {
                val buffer = StringBuilder()
                while (i < input.length && input[i].isDigit()) {
                    buffer.append(input[i])
                    i++
                }
                val digitString = buffer.toString()
                sb.append(FormulaText.toSubscript(digitString))
            } else {
                sb.append(input[i])
                i++
            }
        }
        return sb.toString()
    }
}
