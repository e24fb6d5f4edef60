package app.chat.report

import com.google.gson.annotations.SerializedName

/**
 * 聊天中举报用户需要提交的参数
 */
data class UserReportInfo(
    //举报的具体聊天记录id
    @SerializedName("chatIds") private val chatIds: String,
    //举报内容：图片
    @SerializedName("imgList") private val imgList: String,
    //举报原因
    @SerializedName("reason") private val reason: String,
    //举报内容类型
    @SerializedName("reportType") private val reportType: Int,
    //需要举报的用户uid
    @SerializedName("reportedUid") private val reportedUid: Long,
    // 视频
    @SerializedName("videoList") private val videoList: String,
    // 额外的参数
    @SerializedName("extraParams") private val extraParams: String? = ""
)
