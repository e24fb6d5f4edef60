package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Art of one intimacy (ring) level (config/getIntimacyConfigInfo): cards, level picture and badge.
 */
@Keep
data class RingConfig(
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("cardUrl")
    val cardUrl: String? = null,
    @SerializedName("cpCardUrl")
    val cpCardUrl: String? = null,
    @SerializedName("pairCardUrl")
    val pairCardUrl: String? = null,
    @SerializedName("personalCardUrl")
    val personalCardUrl: String? = null,
    @SerializedName("friendCardUrl")
    val friendCardUrl: String? = null,
    @SerializedName("levelImageUrl")
    val levelImageUrl: String? = null,
    @SerializedName("levelBadgeUrl")
    val levelBadgeUrl: String? = null,
    @SerializedName("badgeImageUrl")
    val badgeImageUrl: String? = null,
    @SerializedName("backgroundGradient")
    val backgroundGradient: Gradient? = null,
    @SerializedName("badgeGradient")
    val badgeGradient: Gradient? = null
) {
    /** A three-colour gradient (colour ints) the level's backgrounds and badges are drawn with. */
    @Keep
    data class Gradient(
        @SerializedName("startColor")
        val startColor: Int,
        @SerializedName("centerColor")
        val centerColor: Int,
        @SerializedName("endColor")
        val endColor: Int
    )

    /** The level's strong and light colour gradients and its online notice pendant: the app's own tables, not the server's. */
    var strongGradient: ColorGradient? = null
    var lightGradient: ColorGradient? = null
    var onlineNotifyPendant: String? = null
}
