package app.text

import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan

/** Formats the key of a row: a number in e-notation, e.g. "1.4e10 K", is written as 1.4×10 with the exponent raised. */
object KeyFormatter {
    private val scientific = Regex("(\\d)e(-?\\d+)")

    @JvmStatic
    fun format(key: String): CharSequence {
        val text = SpannableStringBuilder()
        var last = 0
        for (match in scientific.findAll(key)) {
            text.append(key, last, match.range.first).append(match.groupValues[1]).append("×10")
            val start = text.length
            text.append(match.groupValues[2])
            text.setSpan(SuperscriptSpan(), start, text.length, 0)
            text.setSpan(RelativeSizeSpan(0.7f), start, text.length, 0)
            last = match.range.last + 1
        }
        return text.append(key, last, key.length)
    }
}
