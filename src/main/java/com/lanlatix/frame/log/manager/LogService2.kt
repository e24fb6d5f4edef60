package com.lanlatix.frame.log.manager

import app.common.data.Result2
import logreport.ReportLogReq
import logreport.ReportLogType2

/**
 * Every call except clearLogs suspends and returns its outcome wrapped in Result2.
 */
interface LogService2 {

    /**
     * 上报日志
     */
    suspend fun reportLog(req: ReportLogReq): Result2<Any>

    /**
     * 清理日志
     */
    fun clearLogs()

    /**
     * 日志上传
     */
    suspend fun uploadLog(reason: ReportLogType2): Result2<String>

    /**
     * 获取日志上传的链接
     *
     * @param tp 日志类型
     * @param name 日志名称
     */
    suspend fun fetchLogUrl(tp: String, name: String): Result2<String>
}
