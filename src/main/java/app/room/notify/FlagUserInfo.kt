/*
 * One entry in DalsaFenNotify's user list: a user's id, name, avatar and flag image, plus a count.
 */
package app.room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FlagUserInfo(
    @SerializedName("uid") @Must val uid: Long,
    @SerializedName("name") val name: String, //用户名字
    @SerializedName("avatar") val avatar: String, //用户头像
    @SerializedName("flagImg") val flagImg: String, //国旗图片
    @SerializedName("num") val num: Int,
)
