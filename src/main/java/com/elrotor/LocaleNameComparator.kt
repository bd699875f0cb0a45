/*
 * Orders locale–name pairs by plain String comparison of the name alone, ignoring the Locale.
 */
package com.elrotor

import java.util.Locale

class LocaleNameComparator : Comparator<Pair<Locale, String>> {
	override fun compare(o1: Pair<Locale, String>, o2: Pair<Locale, String>): Int {
		return compareValues(o1.second, o2.second)
	}
}
