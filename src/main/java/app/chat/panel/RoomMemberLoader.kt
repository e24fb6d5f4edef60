/*
 * Batch lookup of room member profiles, returning an observable result keyed by user id.
 */
package app.chat.panel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo

interface RoomMemberLoader {
    /**
     * 批量获取房间成员信息
     */
    fun getRoomMemberInfos(uidSet: Set<Long>): LiveData<Result2<MutableMap<Long, UserInfo>>>
}
