/*
 * Checks and decodes UTF-8 byte sequences into UTF-16 chars, rejecting overlong, surrogate and
 * out-of-range forms with InvalidBytesException. Each decode method validates its bytes, then
 * writes one char at the given index, or two chars for four-byte sequences.
 */
package com.google.android.gms.internal.auth;

public final class Utf8Utils {
    public static boolean isAscii(byte b) {
        // Java bytes are signed, so 0x00–0x7F are exactly the non-negative values.
        return b >= 0;
    }

    // True when the byte cannot be a UTF-8 continuation byte.
    public static boolean isNotTrailing(byte b) {
        // Example: 0xBF is -65 and counts as trailing; 0xC0 is -64 and does not.
        return b > -65;
    }

    public static void decodeTwoBytes(byte b, byte b2, char[] cArr, int i) throws InvalidBytesException {
        // Leads below 0xC2 (-62) would encode a value under 0x80 and are rejected as overlong. For
        // example, C3 A9 decodes to (3 << 6) | 0x29 = 0xE9.
        if (b < -62 || isNotTrailing(b2)) {
            throw InvalidBytesException.invalidUtf8();
        }
        cArr[i] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    public static void decodeThreeBytes(byte b, byte b2, byte b3, char[] cArr, int i) throws InvalidBytesException {
        if (!isNotTrailing(b2)) {
            // After lead byte 0xE0, a second byte below 0xA0 would be overlong.
            if (b == -32) {
                if (b2 < -96) {
                    throw InvalidBytesException.invalidUtf8();
                }
                b = -32;
            }
            // After lead byte 0xED, a second byte of 0xA0 or more would produce a surrogate in
            // U+D800–U+DFFF.
            if (b == -19) {
                if (b2 >= -96) {
                    throw InvalidBytesException.invalidUtf8();
                }
                b = -19;
            }
            if (!isNotTrailing(b3)) {
                // Example: E2 82 AC gives (2 << 12) | (2 << 6) | 0x2C = 0x20AC.
                cArr[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
                return;
            }
            throw InvalidBytesException.invalidUtf8();
        }
        throw InvalidBytesException.invalidUtf8();
    }

    // Writes the decoded code point as a surrogate pair at i and i + 1.
    public static void decodeFourBytes(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) throws InvalidBytesException {
        // The shift test rejects lead and second-byte pairs that are overlong or exceed U+10FFFF;
        // the second, third and fourth bytes must all be continuation bytes.
        if (!isNotTrailing(b2) && (b << 28) + (b2 + 112) >> 30 == 0 && !isNotTrailing(b3) && !isNotTrailing(b4)) {
            int i2 = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
            // 55232 is 0xD800 minus 0x40, which folds in the 0x10000 offset. For example, F0 9F 98
            // 80 gives U+1F600, with high surrogate 0xD83D and low surrogate 0xDE00.
            cArr[i] = (char) ((i2 >>> 10) + 55232);
            cArr[i + 1] = (char) ((i2 & 1023) + 56320);
            return;
        }
        throw InvalidBytesException.invalidUtf8();
    }
}
