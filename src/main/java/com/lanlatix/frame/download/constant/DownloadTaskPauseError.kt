package com.lanlatix.frame.download.constant

import app.common.data.ServerError

/**
 * 任务暂停
 */
class DownloadTaskPauseError : ServerError("Download Task Pause")
