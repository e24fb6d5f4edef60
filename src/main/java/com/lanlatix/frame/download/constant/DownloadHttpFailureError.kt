/*
 * Download error that keeps the throwable from a failed HTTP call as exception.
 */
package com.lanlatix.frame.download.constant

import app.common.data.ServerError

class DownloadHttpFailureError(override val exception: Throwable?) : ServerError("HttpFailureError")
