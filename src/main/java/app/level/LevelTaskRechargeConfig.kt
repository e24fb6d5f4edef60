/*
 * Holds recharge settings read from JSON by Gson, with each field mapped to the key named in its
 * SerializedName annotation.
 */
package app.level

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class LevelTaskRechargeConfig(
    @GsonNullable
    @SerializedName("openForLevel")
    val openForLevel: Int?,
    @SerializedName("coinUnit")
    val coinUnit: String,
    @SerializedName("expUnit")
    val expUnit: String,
    @SerializedName("svipConfigLow")
    val svipConfigLow: Map<String, String>,
    @SerializedName("svipConfigHigh")
    val svipConfigHigh: Map<String, String>,
)
