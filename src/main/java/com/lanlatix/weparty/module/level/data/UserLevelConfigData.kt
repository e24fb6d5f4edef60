package com.lanlatix.weparty.module.level.data

import com.google.gson.annotations.SerializedName

/**
 * One level of a kind of level config, as config/getUserLevelConfigInfoV2 lists them by kind
 * ("medal", "avatarFrame", "vehicle", "birthdayBag"; the level page shows any other kind as a
 * plain list): the level that unlocks it and the reward it gives (its id, name, picture, effect,
 * price or count and days). received tells whether the asking user already took a gift bag.
 */
data class UserLevelConfigData(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("img") val img: String = "",
    @SerializedName("dynamicUrl") val dynamicUrl: String = "",
    @SerializedName("num") val num: Long = 0,
    @SerializedName("count") val count: Long = 0,
    @SerializedName("days") val days: Long = 0,
    @SerializedName("received") val received: Boolean = false,
)
