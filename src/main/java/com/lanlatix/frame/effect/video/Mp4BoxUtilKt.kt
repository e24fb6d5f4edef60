/*
 * Scans an MP4 file's top-level boxes in order to learn whether, or which, of the requested box
 * types occurs. Each step reads an 8-byte header, parses it with AnimConfigManager.parseBoxHead
 * and skips the rest of the box by its length minus those 8 bytes. A short read, an unparseable
 * header or any exception ends the scan with null or false, and the file is closed in every case.
 */
package com.lanlatix.frame.effect.video

import com.lanlatix.frame.util.IoUtil
import com.tencent.qgame.animplayer.AnimConfigManager
import java.io.File
import java.io.RandomAccessFile

/**
 * Returns the first match in file order, not argument order: with boxes ftyp, vapt, vapc and
 * arguments (VAP, TC) it returns TC.
 */
fun findBoxType(path: String, vararg boxTypes: Mp4BoxType): Mp4BoxType? {
    if (boxTypes.isEmpty()) return null
    val targetMap = boxTypes.associateBy { it.type }
    var file: RandomAccessFile? = null
    return try {
        file = RandomAccessFile(File(path), "r")
        val boxHeadData = ByteArray(8)
        while (file.read(boxHeadData, 0, boxHeadData.size) == 8) {
            val boxHead = AnimConfigManager.parseBoxHead(boxHeadData) ?: return null
            targetMap[boxHead.type]?.let { return it }
            file.skipBytes((boxHead.length - 8).toInt())
        }
        null
    } catch (_: Exception) {
        null
    } finally {
        IoUtil.close(file)
    }
}

/**
 * Same scan as findBoxType, answering only whether any requested type appears.
 */
fun containsBox(path: String, vararg boxTypes: Mp4BoxType): Boolean {
    if (boxTypes.isEmpty()) return false
    val targetTypes = boxTypes.mapTo(hashSetOf()) { it.type }
    var file: RandomAccessFile? = null
    return try {
        file = RandomAccessFile(File(path), "r")
        val boxHeadData = ByteArray(8)
        while (file.read(boxHeadData, 0, boxHeadData.size) == 8) {
            val boxHead = AnimConfigManager.parseBoxHead(boxHeadData) ?: return false
            if (boxHead.type in targetTypes) return true
            file.skipBytes((boxHead.length - 8).toInt())
        }
        false
    } catch (_: Exception) {
        false
    } finally {
        IoUtil.close(file)
    }
}

/** [containsBox] on this path, the form its callers write. */
@JvmName("pathContainsBox")
fun String.containsBox(vararg boxTypes: Mp4BoxType): Boolean = containsBox(this, *boxTypes)
