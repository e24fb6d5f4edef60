/*
 * Registers six moment routes at construction, storing them in a HashMap that routes exposes. A
 * lookup gets the activity or fragment Class only for an exact path string.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.moment.usermoment.MomentFragment
import com.lanlatix.weparty.moment.usermoment.detail.NewMomentDetailActivity
import com.lanlatix.weparty.moment.usermoment.like.MomentLikeListActivity
import com.lanlatix.weparty.moment.usermoment.msg.MomentMessageListActivity
import com.lanlatix.weparty.moment.usermoment.personal.MomentPersonalActivity
import com.lanlatix.weparty.moment.usermoment.pub.MomentPublishActivity

class RouterInit_module_moment : IRouterInit {
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            put("/moment/push", MomentPublishActivity::class.java)
            put("/moment/like_user", MomentLikeListActivity::class.java)
            put("/moment/home", MomentFragment::class.java)
            put("/moment/moment_msg", MomentMessageListActivity::class.java)
            // This key uses the "/moment_detail/" prefix rather than "/moment/", so a search
            // limited to "/moment/" keys will not list it.
            put("/moment_detail/new", NewMomentDetailActivity::class.java)
            put("/moment/moment_personal", MomentPersonalActivity::class.java)
        }
    }
}
