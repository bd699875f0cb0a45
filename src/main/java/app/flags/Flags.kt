package app.flags

import app.image.PeriodicTablePrefs.Settings.Option

/** The periodic table's option flags with no option set. */
fun defaultFlags(): Int = FlagUtils.DEFAULT

fun Int.hasFlag(option: Option): Boolean = this and option.bit != 0

fun Int.withFlag(option: Option): Int = this or option.bit

fun Int.withoutFlag(option: Option): Int = this and option.bit.inv()
