/*
 * Gson-mapped theme change settings: per-level change counts and the coin cost, both nullable.
 */
package app.theme.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CustomThemeConfig(
    // 自定义的皮肤更换配置
    @SerializedName("levelUpdateInfos")
    @GsonNullable
    val levelConfigs: List<CustomThemeLevelConfig>?,
    // 更换自定义皮肤更换的价格
    @SerializedName("updateCostCoins")
    @GsonNullable
    val updateCostCoins: Long?
)
