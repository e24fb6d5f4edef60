package com.lanlatix.frame.download.constant

import errors.BaseServiceException

/**
 * 下载的文件类型不支持
 */
class DownloadUnSupportTypeError : BaseServiceException()
