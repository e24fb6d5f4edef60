package app.room.api2

import com.google.gson.annotations.SerializedName

// 设置管理员的权限，configMap 的 key 为 configType，value 为开启或关闭
data class SetAdminPermission (
    @SerializedName("adminId") var adminId: Long,
    @SerializedName("configMap") var configMap: Map<Int, Boolean>,
    @SerializedName("roomId") var roomId: Long
   )
