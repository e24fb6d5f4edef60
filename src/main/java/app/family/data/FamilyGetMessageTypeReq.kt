package app.family.data

import com.google.gson.annotations.SerializedName

/**
 * @Description: 家族消息类型请求数据
 */
data class FamilyGetMessageTypeReq(
    /** 家族 id */
    @SerializedName("familyId")
    private val familyId: Long,
    /** 群消息提醒类型 */
    @SerializedName("groupMsgRemindType")
    private val type: Int,
)
