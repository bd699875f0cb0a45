package numeric

object Bits {
    /** The nearest whole number: an atomic weight gives the mass number of the common isotope. */
    @JvmStatic
    fun toInt(value: Float): Int = Math.round(value)
}
