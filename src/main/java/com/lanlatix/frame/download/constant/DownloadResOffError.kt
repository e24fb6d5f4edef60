/*
 * Download error whose message is the download_off_error_tip string, read each time one is
 * constructed.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.download.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil

class DownloadResOffError : ServerError(ResourceUtil.getString(R.string.download_off_error_tip))
