package com.lanlatix.frame.oss

/**
 * 通过 [ossServiceFactory] 创建 OSS 服务实例。
 */

internal object OssServiceInitializer : () -> OssService {

    override fun invoke(): OssService {
        // Throws NullPointerException if ossServiceFactory has not been assigned before the first
        // call. Each call builds a new instance.
        return ossServiceFactory!!.invoke()
    }


}
