/*
 * Gson response that maps each integer banner type to its list of banners, with the map marked
 * Must.
 */
package app.activity.config

import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class BannerConfigRes(
    @SerializedName("configs")
    @Must
    var configs: Map<Int, List<BannerInfo>>
)
