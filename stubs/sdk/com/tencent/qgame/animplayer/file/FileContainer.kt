// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served): sequential reads of an animation file.
package com.tencent.qgame.animplayer.file

import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile

class FileContainer(val file: File) : Closeable {
    private val raf by lazy { RandomAccessFile(file, "r") }

    fun read(b: ByteArray): Int = raf.read(b)

    fun skip(n: Long) {
        raf.seek(raf.filePointer + n)
    }

    override fun close() {
        raf.close()
    }
}
