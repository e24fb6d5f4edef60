/*
 * Holds a room info update notification that Gson fills from JSON by the serialized names, with
 * every field a var so it can be changed after parsing.
 */
package app.room.api2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomInfoUpdateNotify(
    @Must
    @SerializedName(value = "roomId")
    var roomId: Long,//房间ID

    @GsonNullable
    @SerializedName(value = "name")
    var name: String?,//房间名称

    @GsonNullable
    @SerializedName(value = "picurl")
    var picUrl: String?,//房间图片

    @GsonNullable
    @SerializedName(value = "notice")
    var notice: String?,//房间公告

    @GsonNullable
    @SerializedName(value = "password")
    var password: String?,//房间密码

    @GsonNullable
    @SerializedName(value = "themeImg")
    var themeImg: String?,//主题图片

    @GsonNullable
    @SerializedName(value = "themeDynamicResource")
    var themeDynamicResource: String?,//动态资源

    @GsonNullable
    @SerializedName(value = "adminList")
    var adminList: MutableList<Long>?,//管理员列表

    @GsonNullable
    @SerializedName(value = "themeExtraConfigInfo")
    var themeExtraConfigInfo: String?,// 主题额外配置
)
