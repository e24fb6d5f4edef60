/*
 * Gson model describing a window safe area as a position and a size, kept private for
 * serialization.
 */
package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.google.gson.annotations.SerializedName

data class CocosWindowSafeArea(
    @SerializedName("position")
    private val position: CocosPosition,
    @SerializedName("size")
    private val size: CocosViewSize
)
