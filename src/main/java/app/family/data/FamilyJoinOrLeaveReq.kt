package app.family.data

import com.google.gson.annotations.SerializedName

/**
 * @Description: 加入或退出家族的请求数据内容
 */
data class FamilyJoinOrLeaveReq(
    /** 家族 id */
    @SerializedName("id")
    private val id: Long,
    /** 申请类型 */
    @SerializedName("type")
    private val type: Int,
    /** 介绍人 */
    @SerializedName("inviter")
    private val inviter: Long = 0,
)
