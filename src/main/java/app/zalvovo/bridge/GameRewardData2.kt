package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

/**
 * A game node shown or hidden (onNodeVisibleChanged): nodeType is a NodeViewType.type, enabled
 * whether the app's view over that node is usable now.
 */
data class GameRewardData2(
    @SerializedName("type")
    val nodeType: String = "",
    @SerializedName("enabled")
    val enabled: Boolean = false,
)
