/*
 * Declares a banner source where requests are made by type and results arrive as per-type
 * LiveData.
 */
package app.banner.repo

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType

interface BannerRepository {
    fun requestBanners(types: List<BannerType>)
    fun getBannerLiveDataMap(): Map<BannerType, LiveData<List<BannerInfo>>>
}
