package com.lanlatix.frame.util

/**
 * Hexadecimal formatting helper. Writes pairs of hex digits directly into a fixed-size
 * char array.
 */
object HexFormatter {
    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    @JvmField
    val EMPTY_BYTE_ARRAY = ByteArray(0)

    /** Formats [value] as lowercase hex without leading zeros. */
    fun toHexString(value: Long): String {
        value.toString(16)
        val array = CharArray(16)
        for (offset in 0..7) {
            // Offset 0 takes the top byte (shift 56), so digits fill the array most significant
            // first; a negative value keeps all 16 digits.
            val b = (value shr (64 - (offset + 1) * 8)).toInt()
            array[offset * 2] = HEX_DIGITS[b shr 4 and 0x0F]
            array[offset * 2 + 1] = HEX_DIGITS[b and 0x0F]
        }
        // Index 15 is the default so zero still yields "0"; 0x1A fills "000000000000001a" and
        // returns "1a".
        var startIndex = 15
        for (i in array.indices) {
            if (array[i] != '0') {
                startIndex = i
                break
            }
        }
        return String(array, startIndex, array.size - startIndex)
    }
}
