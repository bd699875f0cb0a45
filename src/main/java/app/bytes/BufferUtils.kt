package app.bytes

import t9.a0_2
import t9.d_2

val HEX_DIGIT_BYTES: ByteArray = a0_2.a("0123456789abcdef")

/**
 * Reads [limit] bytes as one line and skips its terminator; a '\r' right before the
 * terminator is left out of the result.
 */
fun readLineCrlf(source: d_2, limit: Long): String {
    // The limit check keeps an empty line from peeking at the byte at index -1.
    if (limit > 0L && source.D(limit - 1L) == 13.toByte()) {
        val result = source.x0(limit - 1L)
        // Drops the '\r' and the terminator together.
        source.skip(2L)
        return result
    }
    val result = source.x0(limit)
    source.skip(1L)
    return result
}
