/*
 * Strips whitespace, then leading digits, then sign characters: " 2 H2O + x" becomes "H2O+x", then
 * "H2Ox".
 */
@file:JvmName("StringSanitizer")

package analytics

private val patterns = listOf("\\s".toRegex(), "^\\d+".toRegex())

private val stripTokens = arrayOf("-", "-", "+", "=", "*")

fun String.sanitize(): String {
    var str = this

    patterns.forEach { regex -> str = str.replace(regex, "") }

    stripTokens.forEach { token -> str = str.replace(token, "") }

    return str
}
