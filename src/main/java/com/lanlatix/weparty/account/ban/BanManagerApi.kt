/*
 * Ban dialogs and push registration, implemented by BanManager.
 */
package com.lanlatix.weparty.account.ban

interface BanManagerApi {

    fun showAccountBlock(reason: String?, liftTime: Long?)

    fun showBannerAccountTip(tipContent: String?)

    fun init()
}
