/*
 * Declares an OSS service class built on BaseOssService and OssService, plus a private
 * message-taking extension.
 */
package com.lanlatix.frame.oss.tencent

import com.lanlatix.frame.oss.BaseOssService
import com.lanlatix.frame.oss.OssService

class TencentOssService protected constructor() : BaseOssService(), OssService {
    companion object
}

private fun TencentOssService.reportError(message: String) {
}
