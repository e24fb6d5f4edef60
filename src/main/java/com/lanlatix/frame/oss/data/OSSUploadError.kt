package com.lanlatix.frame.oss.data

import app.common.data.ServerError

/**
 * 上传失败错误
 */
class OSSUploadError(override val msg: String, override var serverCode: Int = 0) : ServerError()
