/*
 * Turns a generic ServerError into an activity-specific error chosen by its server code, so the
 * caller receives an error carrying a localized message. ACTIVITY_NOTHING_CHANGED and
 * ACTIVITY_CREATE_TIME_REPEAT always map to their own error types, whatever isCreate is.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.module.network.data.ServerCode
import app.common.data.ServerError

fun mapActivityError(error: ServerError, isCreate: Boolean = false): ServerError {
    return when (error.serverCode) {
        // 操作频繁的错误
        ServerCode.OPERATION_LIMIT.code -> {
            if (isCreate) {
                ActivityCreateLimitError()
            } else {
                // OPERATION_LIMIT outside creation, for example an edit where isCreate is left at
                // false, keeps the server's own message and code.
                ServerError(error.msg, error.serverCode)
            }
        }
        // 未修改活动信息的错误
        ServerCode.ACTIVITY_NOTHING_CHANGED.code -> {
            ActivityNothingChangeError()
        }
        // 时间重复创建错误
        ServerCode.ACTIVITY_CREATE_TIME_REPEAT.code -> {
            ActivityCreateTimeRepeatError()
        }
        // 其它错误
        else -> {
            ServerError(error.msg, error.serverCode)
        }
    }
}
