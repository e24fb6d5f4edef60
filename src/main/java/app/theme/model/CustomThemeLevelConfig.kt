/*
 * Maps one level to its number of custom skin changes, read by Gson.
 */
package app.theme.model

import com.google.gson.annotations.SerializedName

data class CustomThemeLevelConfig(
    // 等级
    @SerializedName("level")
    val level: Int,
    // 自定义皮肤的更换次数
    @SerializedName("updateNum")
    val updateNum: Int
)
