/*
 * Reduces a user result to a single status for the callback: a Success result is mapped through
 * BriroNixStatus.of on its data's status field, and any other Result2 variant gives the callback
 * null.
 */
package com.lanlatix.weparty.room.jaldevik

import app.common.data.Result2
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo

/**
 * 查询礼物愿望状态回调
 */
internal class BriroNixStatusCallback(private val callback: (data: BriroNixStatus?) -> Unit) : (Result2<UserBriroNixInfo>) -> Unit {
    override fun invoke(result: Result2<UserBriroNixInfo>) {
        callback.invoke((result as? Result2.Success)?.let {
            BriroNixStatus.of(it.data.status)
        })
    }
}
