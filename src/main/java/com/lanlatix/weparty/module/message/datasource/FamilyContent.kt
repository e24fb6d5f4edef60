package com.lanlatix.weparty.module.message.datasource

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 家族消息内容
 */
data class FamilyContent(
    @SerializedName("familyId")
    val familyId: Long,
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null
) : Serializable
