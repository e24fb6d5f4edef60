package com.lanlatix.frame.util

import android.util.Log
import com.lanlatix.frame.data.collections.BoundedLinkedList
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.util.LinkedList
import kotlin.time.Duration.Companion.milliseconds

/**
 * Captures the app's recent logcat output. Runs the logcat binary in a separate
 * process, bounds both the line count and the read time, and can filter to just this
 * process's entries.
 */
object LogcatReader {
    /** Collects at most [MAX_LINES] lines of this process's logcat, or null on failure. */
    fun collectLogcat(): String? = try {
        // There is no timeout here, so this blocks until logcat exits, which "-t" makes it do.
        // Failing to start the process is caught below as well.
        readLogcat(withTimeout = false, onlyCurrentProcess = true, maxLines = MAX_LINES)
    } catch (t: Throwable) {
        Log.e("LogcatUtil", "collect logcat failed: ${t.message}")
        null
    }

    /**
     * Reads the recent logcat buffer and returns it as a single string.
     *
     * @param withTimeout when true, stops reading after [TIMEOUT] so a stalled logcat process can't hang the caller.
     * @param onlyCurrentProcess when true, keeps only lines belonging to this process.
     * @param maxLines the maximum number of lines to keep.
     */
    fun readLogcat(withTimeout: Boolean, onlyCurrentProcess: Boolean, maxLines: Int): String {
        val myPid = android.os.Process.myPid()
        // Matches the "(pid):" marker that "-v time" puts after the tag. A non-positive pid turns
        // filtering off.
        val pidLineFilter = if (onlyCurrentProcess && myPid > 0) {
            "$myPid):"
        } else null
        // "-t" dumps the most recent 370 (5 * 74) lines and exits instead of streaming, so the
        // reader sees end of stream.
        val command = listOf("logcat", "-t", (5 * 74).toString(), "-v", "time")
        // Merging stderr means logcat's own error text ends up in the result instead of a separate
        // unread pipe.
        val logProcess = ProcessBuilder().command(command).redirectErrorStream(true).start()
        try {
            return readFiltered(withTimeout, logProcess.inputStream, PidLogFilter(pidLineFilter), maxLines)
        } finally {
            // Kills logcat even when reading throws or stops early at the deadline.
            logProcess.destroy()
        }
    }

    fun readFiltered(withTimeout: Boolean, stream: InputStream, filter: LineFilter<String>, maxLines: Int) =
        LineCollector(stream)
            .setFilter(filter)
            .setMaxLines(maxLines)
            .also {
                if (withTimeout) {
                    it.setTimeoutMillis(TIMEOUT.inWholeMilliseconds.toInt())
                }
            }.collectResult()

    /** Keeps only the current process's lines, and collapses crash-reporter ("google-breakpad") noise to one entry. */
    private class PidLogFilter(private val lineFilter: String?) : LineFilter<String> {
        private var hasBreakpadLine = false

        override fun apply(line: String): Boolean {
            if (lineFilter != null && !line.contains(lineFilter)) return false
            // Only the first breakpad line is kept. The flag lives as long as this filter, which
            // is one per readLogcat call.
            if (line.contains("google-breakpad") && hasBreakpadLine) return false
            if (line.contains("google-breakpad")) hasBreakpadLine = true
            return true
        }
    }

    /** A predicate for deciding which lines to keep. */
    fun interface LineFilter<T> {
        fun apply(line: T): Boolean
    }

    /** Reads an input stream into text, optionally filtered and bounded by line count. */
    class LineCollector(private val stream: InputStream) {
        private var filter: LineFilter<String>? = null
        private var maxLines = -1
        private var timeoutMillis = -1

        fun setMaxLines(maxLines: Int): LineCollector = apply { this.maxLines = maxLines }
        fun setFilter(filter: LineFilter<String>): LineCollector = apply { this.filter = filter }
        fun setTimeoutMillis(timeoutMillis: Int): LineCollector = apply { this.timeoutMillis = timeoutMillis }

        fun collectResult(): String {
            // A timeout of -1 means none was set, so the stream is read to its end.
            val origin = if (timeoutMillis == -1) readAllText() else readWithTimeout()
            // A trailing newline produces a final empty element, which counts toward maxLines.
            val lines = origin.split("\\r?\\n".toRegex())
            val filter = this.filter
            if (filter == null) {
                if (maxLines == -1) {
                    // Unbounded and unfiltered returns the text untouched, keeping any "\r\n".
                    return origin
                }
                // Keeps the newest lines: 250 lines with maxLines 100 keeps indexes 150..249.
                return if (lines.size > maxLines) {
                    lines.subList(lines.size - maxLines, lines.size).joinToString("\n")
                } else {
                    origin
                }
            } else {
                // Filtering happens first, so maxLines bounds the kept lines, not the lines read.
                val result = if (maxLines == -1) LinkedList<String>() else BoundedLinkedList<String>(maxLines)
                for (line in lines) {
                    if (filter.apply(line)) {
                        result.add(line)
                    }
                }
                return result.joinToString("\n")
            }
        }

        fun readAllText(): String {
            val reader: Reader = InputStreamReader(stream)
            try {
                val sw = StringWriter()
                val buf = CharArray(8192)
                var len: Int
                while (reader.read(buf).also { len = it } != -1) {
                    sw.write(buf, 0, len)
                }
                return sw.toString()
            } finally {
                reader.closeQuietly()
            }
        }

        fun readWithTimeout(): String {
            // The deadline covers the whole read, not each chunk.
            val deadline = System.currentTimeMillis() + timeoutMillis
            try {
                val buffer = ByteArrayOutputStream()
                val buf = ByteArray(8192)
                while (true) {
                    val read = readUntilDeadline(buf, deadline)
                    // Nothing was read: the deadline has passed or the stream has ended.
                    if (read <= 0) {
                        break
                    }
                    buffer.write(buf, 0, read)
                }
                return buffer.toString()
            } finally {
                stream.closeQuietly()
            }
        }

        /** Fills [buf] with whatever is available until it is full, the stream ends or [deadline] passes. */
        fun readUntilDeadline(buf: ByteArray, deadline: Long): Int {
            var offset = 0
            while (System.currentTimeMillis() < deadline && offset < buf.size) {
                // Asking only for available() bytes keeps a read from blocking past the deadline.
                // With nothing available the length is 0, so the loop polls until data arrives or
                // time runs out.
                val read = stream.read(buf, offset, stream.available().coerceAtMost(buf.size - offset))
                if (read == -1) {
                    break
                }
                offset += read
            }
            return offset
        }

        companion object
    }

    private val TIMEOUT = 3000.milliseconds
    private val MAX_LINES = 100
}
