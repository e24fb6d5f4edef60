package timeutil

import com.lanlatix.frame.util.DateUtils2

/** The current wall-clock time in milliseconds. */
fun now(): Long = System.currentTimeMillis()

/** This many milliseconds as HH:mm:ss. */
fun Long.formatDuration(): String = DateUtils2.formatDuration(this)
