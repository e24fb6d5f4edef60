/*
 * Picks the log upload endpoint each time it is read: one for overseas builds, another otherwise.
 */
package app.report3

import app.common.data.AppBaseHolder

//日志上传接口地址
object UploadUrls {

    //上传日志的地址
    val uploadUrl: String
        get() {
            return if (AppBaseHolder.isOverseas) {
                "https://api-log.example/api/log"
            } else {
                "https://client-test.example/api/log"
            }
        }
}
