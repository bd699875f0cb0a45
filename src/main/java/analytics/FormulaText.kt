/*
 * Turns plain chemistry text into Unicode subscripts and superscripts for display. Equations are
 * split into sides and terms, each term goes through normalizeFormula, and reactions and search
 * results are rebuilt around the new text. expandGroup and formatAnion build charged ions from
 * toSubscript, toSuperscript and toSuperscriptSigns.
 */
package analytics

import com.elrotor.data.ChemicalReaction
import com.elrotor.reaction_loaders.SearchResult

class FormulaText{
    companion object FormulaFormatter{
        /**
         * Both digit arrays are indexed by digit value, e.g. index 2 holds the raised or lowered
         * two, so lookups use digitToInt directly.
         */
        private val superscriptDigits = arrayOf(
                '\u2070',  // 0
                '\u00B9',  // 1
                '\u00B2',  // 2
                '\u00B3',  // 3
                '\u2074',  // 4
                '\u2075',  // 5
                '\u2076',  // 6
                '\u2077',  // 7
                '\u2078',  // 8
                '\u2079' // 9
        )

        val superscriptSigns = mapOf('-' to '\u207B', '+' to '\u207A')

        private val subscriptDigits = arrayOf(
                '\u2080',  // 0
                '\u2081',  // 1
                '\u2082',  // 2
                '\u2083',  // 3
                '\u2084',  // 4
                '\u2085',  // 5
                '\u2086',  // 6
                '\u2087',  // 7
                '\u2088',  // 8
                '\u2089' // 9
        )

        private val subscriptSigns = mapOf('-' to '\u208B', '+' to '\u208A')
        private val openBrackets = setOf('(', '[')
        private val closeBrackets = setOf(')', ']')

        // Digits that follow any non-digit character are written as subscripts.
        fun normalizeFormula(input: String):String{
            // The flag is never reset, so once any non-digit is seen every later digit is
            // subscripted, while leading digits stay plain: "2H2O" becomes "2H₂O".
            return buildString {
                var isEnabled = false
                var canHaveSubscriptDigits = false

                var bracketsCounter = 0
                input.forEach { ch ->
                    if (ch in openBrackets) {
                        bracketsCounter += 1
                        isEnabled = true
                    }
                    if (ch in closeBrackets) {
                        bracketsCounter -= 1
                    }

                    if (ch.isDigit() && canHaveSubscriptDigits) {
                        append(toSubscript(ch.toString()))
                    } else {
                        if (!ch.isDigit()) {
                            canHaveSubscriptDigits = true
                        }
                        append(ch)
                    }

                    if (bracketsCounter == 0 && isEnabled) {
                        isEnabled = false
                    }
                }
            }
        }


        fun normalizeReaction(reaction: ChemicalReaction):ChemicalReaction{
            val equation = reaction.text?.toString()?.let { normalizeEquation(it) }
            // When the text is missing or not a two-sided equation, the same reaction object is
            // returned; otherwise the new text is set on the result of copy().
            return if(equation != null){
                reaction.copy().also{
                    it.text = ChemicalReaction.Text(equation)
                }
            }else reaction
        }

        fun normalizeEquation(input:String):String?{
            // Exactly one separator is needed; none or several give null, e.g. "A = B = C" splits
            // into three parts.
            val split = input.split("=", "→", "➔")
            return if(split.size != 2) null
            else{
                // For example "H2 + O2 = H2O" becomes "H₂ + O₂  ➔  H₂O", with terms trimmed and
                // rejoined around a double-spaced arrow.
                val left = split[0].split("+").map { normalizeFormula(it.trim()) }
                val right = split[1].split("+").map { normalizeFormula(it.trim()) }
                "${left.joinToString(" + ")}  ➔  ${right.joinToString(" + ")}"
            }
        }

        fun normalizeResults(input: List<SearchResult>): List<SearchResult>{
            return input.map {
                val formattedReaction = it.getReaction()?.let { reaction -> normalizeReaction(reaction) }
                // normalizeReaction never returns null, so a result is kept as is only when it has
                // no reaction; every other one is copied even if its text did not change.
                if (formattedReaction == null) it else it.copy(reaction = formattedReaction)
            }
        }

        // Subscripts the part before '(' and superscripts the rest, e.g. a charge.
        fun expandGroup(input:String):String{
            val first = input.indexOf('(')
            // Without '(' both indices are the end, so the whole input is subscripted and the
            // right part is empty; "SO4(2-)" gives left "SO₄" and right "2-", which becomes "²⁻",
            // joined as "SO₄²⁻".
            val (lIndex, rIndex) = if (first == -1) input.length to input.length else first to first + 1

            val left = toSubscript(input.substring(0, lIndex))
            val right = toSuperscript(input.substring(rIndex).replace(")",""))
            return left + toSuperscriptSigns(right)
        }

         /**
          * Only digits change; letters, signs and brackets pass through.
          */
         fun toSubscript(input:String):String = input
                .map { if(it.digitToIntOrNull() != null) subscriptDigits[it.digitToInt()] else it }
                .joinToString("")


        fun toSuperscript(input:String):String{
            return input.map { if(it.digitToIntOrNull() != null)superscriptDigits[it.digitToInt()] else it }.joinToString("")
        }
        /**
         * Only '+' and '-' are mapped; any other character passes through.
         */
        fun toSuperscriptSigns(input:String):String{
            return input.map { superscriptSigns[it] ?: it }.joinToString("")
        }

        // The anion's charge follows its formula, e.g. "SO4" with valency 2 gives "SO₄²⁻".
        fun formatAnion(formula: String, valency: Int): String =
            normalizeFormula(formula) + toSuperscript(if (valency > 1) valency.toString() else "") + toSuperscriptSigns("-")


    }
}
