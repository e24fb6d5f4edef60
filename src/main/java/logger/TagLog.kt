package logger

import app.common.data.AppBaseHolder

/** Logs msg under this string as the tag, through the app's logger. */
fun String.log(msg: String) {
    AppBaseHolder.logger.i(this, msg)
}

/** Logs msg and the throwable under this string as the tag, through the app's logger. */
fun String.logThrowable(msg: String, e: Throwable?) {
    AppBaseHolder.logger.error(this, msg, e)
}
