package app.level.dashboard

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 获取房间成员等级数据的请求
 */
data class GetRoomMemberReq(
    @SerializedName("page")
    private val page: Int,
    @SerializedName("pageSize")
    private val pageSize: Int,
    @SerializedName("roomId")
    @GsonNullable
    private val roomId: Long? = null,
    @SerializedName("roomOwner")
    @GsonNullable
    private val roomOwner: Long? = null,
    @SerializedName("queryUidList")
    @GsonNullable
    private val queryUidList: List<String>? = null
)
