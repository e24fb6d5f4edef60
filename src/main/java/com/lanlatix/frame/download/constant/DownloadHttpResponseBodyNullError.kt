/*
 * Download error for a response with a null body, carrying the given code as serverCode.
 */
package com.lanlatix.frame.download.constant

import app.common.data.ServerError

class DownloadHttpResponseBodyNullError(override var serverCode: Int) : ServerError("Download HttpResponse Body Null")
