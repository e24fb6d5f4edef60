/*
 * Gson request for lucky-game banners by string types; scene and version have defaults, so only
 * strTypes must be given.
 */
package app.activity.config

import com.google.gson.annotations.SerializedName

data class LuckyGameBannerConfigReq(
    @SerializedName("bussinessScene")
    val bussinessScene: String = "lucky_game_activity",
    @SerializedName("strTypes")
    val strTypes: List<String>,
    @SerializedName("version")
    val version: Int = 0
)
