package com.lanlatix.frame.oss.data

import app.common.data.ServerError

/**
 * 下载失败错误
 */
class OSSDownloadError(override val msg: String, override var serverCode: Int = 0) : ServerError()
