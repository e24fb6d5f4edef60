package com.lanlatix.weparty.module.operation.rechargepackage.data

import com.google.gson.annotations.SerializedName

/**
 * One recharge package config of the GLOBAL_RECHARGE_PACKAGE global config: its kind (ConfigType),
 * the entrance it shows at (EntranceType.value), the icon per language and the reward it offers.
 */
data class RechargePackageConfig(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("entrance")
    val entrance: Int = 0,
    @SerializedName("icon")
    val icon: Map<String, String>? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("rewardType")
    val rewardType: Int = 0,
    @SerializedName("rewardValue")
    val rewardValue: Long = 0L,
    @SerializedName("coins")
    val coins: Long = 0L,
) {

    /**
     * The icon for the language tag ("ar-SA" also matches "ar"), else the English one, else any.
     */
    fun getIcon(languageTag: String?): String? {
        val icons = icon ?: return null
        val language = languageTag?.substringBefore('-')
        return icons[languageTag] ?: icons[language] ?: icons["en"] ?: icons.values.firstOrNull()
    }
}
