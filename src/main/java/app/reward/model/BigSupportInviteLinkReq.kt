/*
 * Request body for building an invite share link for a user and room, with share title,
 * description and image.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

/**
 * Only medals and frame are nullable. Every other field must be supplied.
 */
data class BigSupportInviteLinkReq(
    /* 你的用户ID */
    @SerializedName("uid")
    val uid: Long,

    /* URL对应的房间ID */
    @SerializedName("roomid")
    val roomid: Long,

    // 勋章列表
    @SerializedName("medals")
    val medals: List<String>?,

    // 头像框
    @SerializedName("frame")
    val frame: String?,

    // 标题
    @SerializedName("title")
    val title: String,

    // 描述
    @SerializedName("desc")
    val desc: String,

    // 图片
    @SerializedName("image")
    val image: String,
)
