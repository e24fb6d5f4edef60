package com.lanlatix.frame.download.constant

import app.common.data.ServerError

/**
 * 任务下载失败
 */
class DownloadFailError : ServerError("Download Task Fail")
