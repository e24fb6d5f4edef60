/*
 * Exposes the AppConfig and error handling; getErrorByServerCode defaults to an empty message,
 * null data and unitId 3.
 */
package com.lanlatix.frame.network

import app.common.data.ServerError

interface NetworkApi {
    val config: AppConfig

    fun handleError(unitId: Int, messageId: String?, rawData: Any?)

    fun getErrorByServerCode(
        status: Int,
        message: String = "",
        data: Any? = null,
        unitId: Int = 3
    ): ServerError
}
