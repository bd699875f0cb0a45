package com.elrotor.data

/**
 * A column of the periodic table by its 0-based index: its label, the group number in Roman
 * numerals with the A (main) or B (transition) subgroup, e.g. 0 gives "IA", 2 "IIIB", 7 to 9
 * "VIIIB" and 17 "VIIIA".
 */
class ElementGroup(private val index: Int) {

    fun label(): String {
        val (number, subgroup) = numberAndSubgroup()
        return formatting.ChargeFormatter.format(number).toString() + subgroup
    }

    /** The group's higher oxide, from the Roman group number: R2O for I, ..., RO4 for VIII. */
    fun higherOxide(): HigherOxide = HigherOxide(formulas[numberAndSubgroup().first - 1])

    private fun numberAndSubgroup(): Pair<Int, String> = when (index) {
            0, 1 -> index + 1 to "A"
            in 2..6 -> index + 1 to "B"
            in 7..9 -> 8 to "B"
            10, 11 -> index - 9 to "B"
            else -> index - 9 to "A"
        }

    /** The group as the element screen shows it. */
    fun value(): String = label()

    class HigherOxide(private val formula: String) {
        fun formula(): String = formula
    }
}
