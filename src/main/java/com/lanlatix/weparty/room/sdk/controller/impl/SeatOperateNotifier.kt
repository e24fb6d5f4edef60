package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import app.common.data.Result2
import app.common.net.ApiResponse
import app.room.notify.JaldeVikOpResult
import room.listener.MicListener

internal class SeatOperateNotifier(
    private val operate: MicOperate,
    private val index: MicIndex,
    private val uid: Long,
    private val result: Result2<ApiResponse<Any>>
) : (MicListener) -> Unit {

    /**
     * A new JaldeVikOpResult is built on each invoke, so each listener gets its own instance
     * holding the same four values.
     */
    override fun invoke(listener: MicListener) {
        listener.onMicOperationResult(JaldeVikOpResult(operate, index, uid, result))
    }
}
