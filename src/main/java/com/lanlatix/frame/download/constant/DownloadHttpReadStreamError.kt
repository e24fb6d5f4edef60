/*
 * Download error that keeps the throwable raised while reading the response stream.
 */
package com.lanlatix.frame.download.constant

import app.common.data.ServerError

class DownloadHttpReadStreamError(override val exception: Throwable?) : ServerError("ReadStreamError")
