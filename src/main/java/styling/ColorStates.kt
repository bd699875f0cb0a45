package styling

/**
 * A tab's two colours: when it is not selected and when it is.
 */
data class ColorStates(val inactive: Int, val active: Int) {
    fun pick(selected: Boolean): Int = if (selected) active else inactive
}
