/*
 * Offers hex helpers and a UTF-8 scanner that measures how many UTF-16 chars a prefix of code
 * points needs. The scanner walks the bytes once and branches on the lead byte. It rebuilds each
 * code point with shifts and XORs and turns away overlong, surrogate, out-of-range and truncated
 * sequences; isRejectedCodePoint then screens each decoded value. hexDigitValue and
 * utf16LengthUpTo only forward to decodeHexDigit and utf16LengthUpToIndex.
 */
package app.bytes

import t9.d_2
import t9.g_2

/**
 * Lowercase digits indexed by nibble value 0 to 15; getHexChars hands out this same array, so a
 * write through it changes it for every caller.
 */
private val HEX_CHARS: CharArray = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

/**
 * Accepts both cases, so 'B' and 'b' both give 11; any other char throws IllegalArgumentException
 * from decodeHexDigit.
 */
fun hexDigitValue(c: Char): Int {
    return decodeHexDigit(c)
}

fun utf16LengthUpTo(bs: ByteArray, maxLength: Int): Int {
    return utf16LengthUpToIndex(bs, maxLength)
}

/**
 * Counts the UTF-16 chars taken by the first [maxLength] code points of the UTF-8 bytes [s],
 * or by all of them if there are fewer. Returns -1 when a control character other than
 * '\n' and '\r', the replacement character or a malformed sequence comes first.
 */
fun utf16LengthUpToIndex(s: ByteArray, maxLength: Int): Int {
    // utf8Len counts code points seen, not bytes, and maxLength is compared against it; e.g. "aé😀"
    // with a large maxLength gives 1 + 1 + 2 = 4, and with maxLength 2 gives 2.
    var utf16Len = 0
    var utf8Len = 0
    val limit = s.size
    var i = 0
    while (i < limit) {
        val c = s[i]
        if (c >= 0) {
            // The post-increment compares before counting, so once maxLength code points are done
            // the next one ends the scan before it is screened; maxLength 0 returns 0 at the first
            // byte.
            if (utf8Len++ == maxLength) {
                return utf16Len
            }
            if (isRejectedCodePoint(c.toInt())) {
                return -1
            }
            utf16Len++
            i++
            // Consume the rest of an ASCII run without going back to the outer loop.
            while (true) {
                if (i >= limit || s[i] < 0) {
                    break
                }
                val next = s[i]
                i++
                if (utf8Len++ == maxLength) {
                    return utf16Len
                }
                if (isRejectedCodePoint(next.toInt())) {
                    return -1
                }
                utf16Len++
            }
            continue
        }
        val lead = c.toInt()
        // As a sign-extended byte, 110xxxxx shifted right by 5 leaves -2; shr 4 and shr 3 below
        // pick out 1110xxxx and 11110xxx the same way.
        if (lead shr 5 == -2) {
            val i1 = i + 1
            if (limit <= i1) {
                // A broken sequence fails only while the limit is not yet reached; at the limit
                // the count so far stands.
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            val b1 = s[i1]
            // A continuation byte must be 10xxxxxx.
            if ((b1.toInt() and 192) != 128) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            // The XORs cancel the marker and sign bits: for C3 A9, 0xFFFFF0C0 xor 0xFFFFFFA9 xor
            // 0xF80 gives 0xE9, 'é'.
            val codePoint = (lead shl 6) xor (b1.toInt() xor 0xf80)
            // Overlong: a value under 128 needs only one byte.
            if (codePoint < 128) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            if (utf8Len++ == maxLength) {
                return utf16Len
            }
            if (isRejectedCodePoint(codePoint)) {
                return -1
            }
            utf16Len += if (codePoint < 65536) 1 else 2
            i += 2
            continue
        }
        if (lead shr 4 == -2) {
            val i1 = i + 2
            if (limit <= i1) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            val b1 = s[i + 1]
            if ((b1.toInt() and 192) != 128) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            val b2 = s[i1]
            if ((b2.toInt() and 192) != 128) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            // For E2 82 AC this yields 0x20AC, '€', once the sign-extended markers cancel.
            val codePoint = (lead shl 12) xor (b2.toInt() xor 0xfffe1f80.toInt() xor (b1.toInt() shl 6))
            // Overlong: under 2048 fits in two bytes.
            if (codePoint < 2048) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            // U+D800..U+DFFF are surrogates, which UTF-8 may not encode.
            if (codePoint in 55296..57343) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            if (utf8Len++ == maxLength) {
                return utf16Len
            }
            if (isRejectedCodePoint(codePoint)) {
                return -1
            }
            utf16Len += if (codePoint < 65536) 1 else 2
            i += 3
            continue
        }
        if (lead shr 3 == -2) {
            val i1 = i + 3
            if (limit <= i1) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            val b1 = s[i + 1]
            if ((b1.toInt() and 192) != 128) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            val b2 = s[i + 2]
            if ((b2.toInt() and 192) != 128) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            val b3 = s[i1]
            if ((b3.toInt() and 192) != 128) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            val codePoint = (lead shl 18) xor
                (b3.toInt() xor 0x381f80 xor (b2.toInt() shl 6) xor (b1.toInt() shl 12))
            // Above U+10FFFF is outside Unicode; below 65536 (checked after the surrogate test)
            // would be overlong.
            if (codePoint > 1114111) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            if (codePoint in 55296..57343) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            if (codePoint < 65536) {
                if (utf8Len == maxLength) {
                    return utf16Len
                }
                return -1
            }
            if (utf8Len++ == maxLength) {
                return utf16Len
            }
            if (isRejectedCodePoint(codePoint)) {
                return -1
            }
            // A four-byte value is at least 65536 here, so it takes a surrogate pair: 2 chars.
            utf16Len += if (codePoint < 65536) 1 else 2
            i += 4
            continue
        }
        // Stray continuation bytes and leads such as 11111xxx land here.
        if (utf8Len == maxLength) {
            return utf16Len
        }
        return -1
    }

    // Input ran out before maxLength code points, so every byte was counted.
    return utf16Len
}

/**
 * The final || binds loosest: 0..31 except '\n' and '\r' are rejected, as are 127..159, and 65533
 * is rejected on its own.
 */
private fun isRejectedCodePoint(codePoint: Int): Boolean {
    return codePoint != 10 && codePoint != 13 &&
        ((codePoint >= 0 && codePoint < 32) || (codePoint in 127..159)) || codePoint == 65533
}

fun writeBytesTo(byteString: g_2, buffer: d_2, offset: Int, byteCount: Int) {
    // Copies byteCount bytes, starting at offset, from the array j() returns into buffer.
    buffer.write(byteString.j(), offset, byteCount)
}

fun decodeHexDigit(c: Char): Int {
    return when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}

fun getHexChars(): CharArray = HEX_CHARS
