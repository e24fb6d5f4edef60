package com.lanlatix.frame.download.constant

import app.common.data.ServerError

/**
 * 下载的文件类型不支持
 */
class DownloadUnSupportTypeError : ServerError()
