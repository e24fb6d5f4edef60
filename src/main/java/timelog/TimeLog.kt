package timelog

import app.log.Logger3

/**
 * Logs one timing line of a load (tag, step, and the current time in ms), so the steps of a load
 * can be timed from the log.
 */
fun trace(tag: String, message: String) {
    Logger3.i(tag, "$message, t=${System.currentTimeMillis()}")
}
