package com.lanlatix.frame.download.constant

import errors.BaseServiceException

/**
 * 下载任务移除错误
 */
class DownloadTaskRemoveError : BaseServiceException()
