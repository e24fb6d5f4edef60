package app.level.config

import com.lanlatix.frame.data.json.gson
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One VIP level's look, as config/getVipConfig returns it (and the built-in defaults of levels
 * 1-6): its icon, the online background, the medal and style resources (JSON) and the name colours.
 */
data class VipConfig(
    @SerializedName("level")
    val level: Int = 0,
    @GsonNullable
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @GsonNullable
    @SerializedName("onlineBackgroundUrl")
    val onlineBackgroundUrl: String? = null,
    @GsonNullable
    @SerializedName("medalJson")
    val medalJson: String? = null,
    @GsonNullable
    @SerializedName("styleJson")
    val styleJson: String? = null,
    @SerializedName("customGradient")
    val customGradient: Boolean = false,
    @GsonNullable
    @SerializedName("gradientColors")
    var gradientColors: List<Int>? = null
) {
    /** A medal resource (medalJson's icon and effect): its image url is the icon. */
    data class Medal(@SerializedName("icon") private val url: String? = null) {
        fun getUrl(): String? = url
    }

    /** The badge style: its icon over its background. */
    data class Style(
        @SerializedName("iconUrl") val iconUrl: String? = null,
        @SerializedName("backgroundUrl") val backgroundUrl: String? = null
    )

    // Parsed on each read; a bad or missing JSON gives null.
    val style: Style?
        get() = styleJson?.let { runCatching { gson.fromJson(it, Style::class.java) }.getOrNull() }

    fun getMedal(): Medal? = medalJson?.let { runCatching { gson.fromJson(it, Medal::class.java) }.getOrNull() }

    fun getBackgroundUrl(): String? = onlineBackgroundUrl

    /** True when the server asks for the app's own gradient for this level's name. */
    fun hasCustomGradient(): Boolean = customGradient

    fun getNameColors(): List<Int>? = gradientColors

    fun isNameColorEnabled(): Boolean = !gradientColors.isNullOrEmpty()
}
