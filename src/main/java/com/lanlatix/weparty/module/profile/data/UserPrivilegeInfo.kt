package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 用户特权信息
 */
data class UserPrivilegeInfo(
    //可不可以换房间封面
    @GsonNullable
    @SerializedName("canChangeRoomCover")
    var canChangeRoomCover: Boolean,
    //封面过期时间
    @SerializedName("coverExpireTime")
    var coverExpireTime: Long
)
