/*
 * Mutable Gson model of a Cocos view's position and size, plus an optional integer location that
 * stays null unless set.
 */
package app.zalvovo.bridge

import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CocosViewData(
    @SerializedName("position")
    var position: CocosPosition,
    @SerializedName("size")
    var size: CocosViewSize,
    @SerializedName("location")
    @GsonNullable
    var location: Int? = null
)
