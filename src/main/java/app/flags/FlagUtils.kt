package app.flags

/**
 * The periodic table's option flags as read from the preferences: of(value) for a stored value,
 * absent() for none; create gives the flags, an absent value giving the default (no option set).
 */
class FlagUtils private constructor(val flags: Int) {
    companion object {
        const val DEFAULT = 0

        @JvmStatic
        fun of(value: Int): Int? = value

        @JvmStatic
        fun absent(): Int? = null

        @JvmStatic
        fun create(value: Int?): FlagUtils = FlagUtils(value ?: DEFAULT)
    }
}
