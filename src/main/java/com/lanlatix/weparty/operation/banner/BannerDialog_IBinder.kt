/*
 * Reads the "extra_banners" parcelable list from a BannerDialog's arguments into its banners
 * field, leaving null when arguments or the entry are absent.
 */
package com.lanlatix.weparty.operation.banner

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo

class BannerDialog_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any) {
        (target as BannerDialog).let {
            val arguments = target.arguments
            target.banners = arguments?.getParcelableArrayList<BannerInfo>("extra_banners")
        }
    }
}
