/*
 * A NotifyMessage pairing one link with a list of users, each described by FlagUserInfo.
 */
package app.room.notify

import com.google.gson.annotations.SerializedName

data class DalsaFenNotify(
    @SerializedName("dynamicUrl") // 链接
    val dynamicUrl: String,
    @SerializedName("flagUserInfoList")
    val flagUserInfoList: List<FlagUserInfo>
) : NotifyMessage
