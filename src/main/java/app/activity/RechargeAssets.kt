/*
 * Holds two SVGA asset URLs, resolved through ossService().resolveUrl once when the companion
 * loads.
 */
package app.activity

import com.lanlatix.frame.oss.ossService

interface RechargeAssets {

    companion object {
        var dailyBtnBgUrl = ossService().resolveUrl("/activity/recharge_activity/recharge_daily_btn_bg.svga")
        var dailyGiftUrl = ossService().resolveUrl("/activity/recharge_activity/recharge_daily_gift.svga")
    }
}
