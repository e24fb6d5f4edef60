/*
 * Download error for an unsuccessful response, carrying the given code as serverCode.
 */
package com.lanlatix.frame.download.constant

import app.common.data.ServerError

class DownloadHttpResponseNoSuccessError(override var serverCode: Int) : ServerError("Download HttpResponse No Success")
