/*
 * Declares the shared app settings and logger that a host implementation supplies.
 */
package app.common.data

import app.log.Logger2

/**
 * 定义包含业务所需的共通属性
 *
 */
interface AppBase {

    val isDebug: Boolean
    val channel: String
    val isOverseas: Boolean
    val isLogEnabled: Boolean
    val versionName: String
    val appId: String
    val logger: Logger2
}
