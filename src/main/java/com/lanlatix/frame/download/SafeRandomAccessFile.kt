/*
 * Wraps a RandomAccessFile, opened lazily in "rw" mode on path at first use, so that several
 * download workers can share it. Each seek or write runs under one shared ReentrantLock. seekTo
 * and writeBytes take the lock separately, so a caller that needs seek-then-write as one step can
 * hold the public lock around both calls, because it is reentrant.
 */
package com.lanlatix.frame.download

import java.io.RandomAccessFile
import java.util.concurrent.locks.ReentrantLock

/**
 * 使用线程锁保证多线程下载下文件安全
 */
class SafeRandomAccessFile(val path: String) {

    private val rafLazy = lazy {
        RandomAccessFile(path, "rw")
    }

    private val lockLazy = lazy {
        ReentrantLock()
    }

    val lock: ReentrantLock by lockLazy

    val randomAccessFile by rafLazy

    fun seekTo(position: Long) {
        lock.lock()
        try {
            randomAccessFile.seek(position)
        } finally {
            lock.unlock()
        }
    }

    fun writeLongAt(position: Long, value: Long) {
        lock.lock()
        try {
            // Seek and write happen under a single lock hold, so no other thread can move the file
            // pointer before the long is written.
            randomAccessFile.seek(position)
            randomAccessFile.writeLong(value)
        } finally {
            lock.unlock()
        }
    }

    /**
     * 主要用于 IO 操作, 会阻塞, 建议单独开线程执行
     */
    fun writeBytes(b: ByteArray, offset: Int, length: Int) {
        lock.lock()
        try {
            randomAccessFile.write(b, offset, length)
        } finally {
            lock.unlock()
        }
    }

}
