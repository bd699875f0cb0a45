package app.ralvabex

import android.icu.text.NumberFormat
import android.os.Build

/**
 * Formats the numbers shown in table cells; uses the locale-aware ICU formatter where the platform provides it.
 */
val numberFormatter: (Number) -> String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Created once with the default locale at that moment, so later locale changes are not
        // picked up.
        val numberInstance = NumberFormat.getNumberInstance()
        val format = { value: Number -> numberInstance.format(value) }
        format
    } else {
        { value: Number -> value.toString() }
    }
