package com.lanlatix.frame.download.constant

import app.common.data.ServerError

/**
 * 下载任务移除错误
 */
class DownloadTaskRemoveError : ServerError()
