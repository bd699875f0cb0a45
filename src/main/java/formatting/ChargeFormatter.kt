package formatting

/** Writes a valence or group number in Roman numerals, e.g. 4 gives "IV". */
object ChargeFormatter {
    private val numerals = listOf(10 to "X", 9 to "IX", 5 to "V", 4 to "IV", 1 to "I")

    @JvmStatic
    fun format(value: Int): CharSequence {
        var rest = value
        return buildString {
            for ((amount, numeral) in numerals) {
                while (rest >= amount) {
                    append(numeral)
                    rest -= amount
                }
            }
        }
    }
}
