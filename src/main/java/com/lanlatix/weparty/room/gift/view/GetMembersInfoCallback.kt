/*
 * Passes the Long-keyed UserInfo map to the callback on success; other Result2 values are ignored,
 * so no callback runs.
 */
package com.lanlatix.weparty.room.gift.view

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class GetMembersInfoCallback(private val callback: (Map<Long, UserInfo>) -> Unit) : (Result2<Map<Long, UserInfo>>) -> Unit {
    override fun invoke(result: Result2<Map<Long, UserInfo>>) {
        if (result is Result2.Success) callback(result.data)
    }
}
