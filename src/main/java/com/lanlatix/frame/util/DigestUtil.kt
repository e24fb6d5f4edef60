package com.lanlatix.frame.util

import com.google.common.hash.Hashing

/**
 * 64-bit hashes of device data: the first 64 bits of MurmurHash3 (x64, 128-bit).
 */
object DigestUtil {

    fun murmurHash3x64(text: String): Long =
        Hashing.murmur3_128().hashString(text, Charsets.UTF_8).asLong()

    fun murmurHash3x64Bytes(bytes: ByteArray, length: Int): Long =
        Hashing.murmur3_128().hashBytes(bytes, 0, length).asLong()
}
