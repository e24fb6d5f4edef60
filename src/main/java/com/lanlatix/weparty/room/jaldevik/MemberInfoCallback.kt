/*
 * Hands the data of a Success result to the callback; any other Result2 variant becomes null
 * instead of an error.
 */
package com.lanlatix.weparty.room.jaldevik

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 查询用户信息回调
 */
internal class MemberInfoCallback(private val callback: (data: UserInfo?) -> Unit) : (Result2<UserInfo>) -> Unit {
    override fun invoke(result: Result2<UserInfo>) {
        callback.invoke((result as? Result2.Success)?.data)
    }
}
