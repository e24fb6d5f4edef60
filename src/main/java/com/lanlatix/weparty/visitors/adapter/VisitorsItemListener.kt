/*
 * Defines the callbacks a visitor row uses to report a tap on a visitor and to request medal
 * display configurations, which arrive through a callback.
 */
package com.lanlatix.weparty.visitors.adapter

import medal.view.MedalDisplayConfig

interface VisitorsItemListener {

    fun onItemClick(uid: Long)

    fun getMedalList(
        vipLevel: Int,
        medalIds: List<Long>,
        block: (List<MedalDisplayConfig>?) -> Unit
    )

}
