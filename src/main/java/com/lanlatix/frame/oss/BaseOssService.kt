/*
 * Base for OSS services. Upload start and end for an object are reported through the PushConfig
 * returned by getReportConfig, not through the constructor's config.
 */
package com.lanlatix.frame.oss

import app.config2.PushConfig

/**
 * OSS 基类
 */
abstract class BaseOssService(val config: PushConfig) : OssService {

    fun notifyUploadObjEnd(objName: String, errorCode: String = "") {
        getReportConfig().onMessageReceived(objName, errorCode)
    }

    fun notifyUploadObjStart(objName: String) {
        getReportConfig().onTokenReceived(objName)
    }

    /**
     * 用于上报上传开始与结束的配置
     */
    abstract fun getReportConfig(): PushConfig

}
