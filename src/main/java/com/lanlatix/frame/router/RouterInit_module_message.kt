/*
 * Builds the path-to-class table for the message screens: when the class is constructed, init
 * fills a HashMap with thirteen string keys, each mapped to the Class of an activity or fragment,
 * and routes exposes that map. Keys match only whole and case-sensitive, so "/message" and
 * "/message/home" are unrelated entries.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.message.MessageActivity
import com.lanlatix.weparty.message.MessageHomeFragment
import com.lanlatix.weparty.message.MessageListFragment
import com.lanlatix.weparty.message.activity.MessageRewardActivity
import com.lanlatix.weparty.message.common.giftnotice.GiftNoticeMessageActivity
import com.lanlatix.weparty.message.familysetting.AnnouncementEditActivity
import com.lanlatix.weparty.message.familysetting.FamilySettingActivity
import com.lanlatix.weparty.message.match.ChatMatchActivity
import com.lanlatix.weparty.message.match.ChatMatchFragment
import com.lanlatix.weparty.message.match.ChatMatchIntentSelectActivity
import com.lanlatix.weparty.message.match.ChatMatchIntentSelectFragment
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity

class RouterInit_module_message : IRouterInit {
    /**
     * Assigned exactly once, in init. The declared type is Map, so code typed against IRouterInit
     * sees no put method, though the object behind it is the HashMap built below.
     */
    override val routes: Map<String, Class<*>>

    init {
        // In a HashMap a repeated key makes the later put silently replace the earlier class, and
        // the order of the puts does not set the iteration order.
        routes = HashMap<String, Class<*>>().apply {
            // The chat_match keys come in pairs. "/chat_match/intent_select_dialog" gives a
            // fragment and "/chat_match/intent_select" an activity, just as
            // "/chat_match/half_match" and "/chat_match/match" do.
            put("/chat_match/intent_select_dialog", ChatMatchIntentSelectFragment::class.java)
            put("/chat_match/match", ChatMatchActivity::class.java)
            put("/message/home", MessageHomeFragment::class.java)
            put("/family_edit_announcement", AnnouncementEditActivity::class.java)
            put("/message/list", MessageListFragment::class.java)
            put("/message_reward", MessageRewardActivity::class.java)
            // The key says session_list while the class name says detail, so lookups need the key
            // string as written here.
            put("/group_session_list", GroupSessionDetailActivity::class.java)
            put("/session_list", SessionDetailActivity::class.java)
            put("/gift_notice_message", GiftNoticeMessageActivity::class.java)
            put("/message", MessageActivity::class.java)
            put("/family_setting", FamilySettingActivity::class.java)
            put("/chat_match/half_match", ChatMatchFragment::class.java)
            put("/chat_match/intent_select", ChatMatchIntentSelectActivity::class.java)
        }
    }
}
