/*
 * Wraps a help-request notification as a list item with a fixed type key and count, taking
 * validity from the interface default.
 */
package com.lanlatix.weparty.room.zalrirel

import com.lanlatix.weparty.module.zalrirel.data.UserReqHelpNotify
import app.option.ItemData

class UserReqHelpFloatData(notifyData: UserReqHelpNotify) : ItemData {
    val notify = notifyData

    override val count: Int
        get() = 2

    override val type: String
        get() = "user_req_help_float_data"

    override val isValid: Boolean
        get() = super.isValid

}
