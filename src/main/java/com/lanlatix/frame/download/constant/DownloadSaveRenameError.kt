/*
 * Download error that keeps the throwable raised while renaming the saved file.
 */
package com.lanlatix.frame.download.constant

import app.common.data.ServerError

class DownloadSaveRenameError(override val exception: Throwable?) : ServerError("SaveRenameError")
