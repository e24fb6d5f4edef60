package app.room.notify

import app.common.ActionButton
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

//房间全服广播
data class CommonGlobalCalveTorNotify(
    @SerializedName("triggerBroadcastUser")
    val userInfo: UserInfo,
    @SerializedName("title")
    val title: BroadcastDataStyle,
    @SerializedName("content")
    val content: String,
    @SerializedName("contentEn")
    val contentEn: String,
    @SerializedName("contentAr")
    val contentAr: String,
    @GsonNullable
    @SerializedName("replaceHolderData")
    val replaceHolderData: Map<Int, BroadcastDataStyle>?,
    @SerializedName("activityIconUrl")
    val activityIconUrl: String,
    @SerializedName("backgroundUrl")
    val backgroundUrl: String,
    @GsonNullable
    @SerializedName("button")
    val button: ActionButton?,
)
