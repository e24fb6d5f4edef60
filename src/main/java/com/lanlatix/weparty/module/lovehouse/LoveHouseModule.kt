package com.lanlatix.weparty.module.lovehouse

import android.app.Activity
import com.lanlatix.frame.router.Router

/**
 * 爱情小屋入口: the love house has no service of its own; its page is the couple module's
 * "/love_house".
 */
object LoveHouseModule {
    /** Opens the love house of user [uid]. */
    fun openLoveHouseCenterDialog(activity: Activity, uid: Int) {
        Router.createRequest(activity, "/love_house").putLong("extra_cp_uid", uid.toLong()).navigate()
    }
}
