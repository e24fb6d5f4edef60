package app.banner.model

import com.lanlatix.weparty.module.operation.banner.data.BannerInfo

/**
 * Returns whether two given [BannerInfo]s have the same icon and url.
 */
fun BannerInfo.isSameBanner(other: BannerInfo): Boolean {
    // All other BannerInfo fields are ignored, so banners differing only elsewhere count as same.
    return icon == other.icon &&
            url == other.url
}
