/*
 * Builds the room route table. The init block puts twenty-eight path strings into one HashMap,
 * each mapped to the Class of an activity, fragment or dialog, and routes hands the map out as a
 * read-only Map. Lookups match whole keys with case sensitivity. Segment names mix camelCase,
 * snake_case and one capitalised form, so a key has to be copied exactly from here.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.admin.RoomAdminPermissionSettingActivity
import com.lanlatix.weparty.room.anchor.dialog.HighPotentialTipDialog
import com.lanlatix.weparty.room.attr.setting.WelcomeMsgSettingActivity
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.chatroom.comp.RoomGameChatMessageFragment
import com.lanlatix.weparty.room.create.RoomCreateActivity
import com.lanlatix.weparty.room.danmaku.worldbroadcast.WorldBroadcastDetailDialog
import com.lanlatix.weparty.room.emotion.RoomEmotionPanelFragment
import com.lanlatix.weparty.room.emotion.RoomGameEmotionPanelFragment
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.gift.RoomSendGiftListActivity
import com.lanlatix.weparty.room.gift.SendFreeGiftFeedbackDialog
import com.lanlatix.weparty.room.gift.SendGiftFromChatDialog
import com.lanlatix.weparty.room.brilelio.BrileLioInviteMemberDialog
import com.lanlatix.weparty.room.invite.RoomInviteBellGuideDialogFragment
import com.lanlatix.weparty.room.liveover.LiveOverActivity
import com.lanlatix.weparty.room.lock.dialog.EnterRoomInputPasswordDialog
import com.lanlatix.weparty.room.lock.dialog.SetRoomPasswordDialog
import com.lanlatix.weparty.room.luckynumber.LuckNumberBottomDialog
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import com.lanlatix.weparty.room.jaldevik.invite.RoomGameInviteFragment
import com.lanlatix.weparty.room.playcenter.dialog.PlayGameRewardDialog
import com.lanlatix.weparty.room.roomlist.RoomListFragment
import com.lanlatix.weparty.room.roomlist.country.CountryRoomListFragment
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectRoomListCountryActivity
import com.lanlatix.weparty.room.roomlist.family.FamilyRoomListFragment
import com.lanlatix.weparty.room.wedding.dialog.WeddingRedPacketResultDialog

/**
 * Not all keys here start with "/room/". "/room_list", "/room_create", "/game/luck_number",
 * "/world_broadcast/detail_dialog" and "/brileLioInviteMember" sit outside that prefix, so
 * grouping by prefix misses them.
 */
class RouterInit_module_room : IRouterInit {
    /**
     * Assigned once, in init. Its HashMap keeps no insertion order, so the order of the puts below
     * carries no meaning.
     */
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            put("/room/admin_permission_setting", RoomAdminPermissionSettingActivity::class.java)
            // The bare "/room" key gives the room activity only for that exact string. "/room/..."
            // keys are looked up on their own.
            put("/room", RoomActivity::class.java)
            put("/room/room_game_emotion", RoomGameEmotionPanelFragment::class.java)
            put("/game/luck_number", LuckNumberBottomDialog::class.java)
            // The key says reward_dialog while the class is PlayGameRewardDialog; the key string,
            // not the class name, is what a lookup needs.
            put("/room/reward_dialog", PlayGameRewardDialog::class.java)
            // "welcomeMsgSetting" is camelCase while most "/room/" keys use snake_case; a
            // snake_case spelling of it finds nothing.
            put("/room/welcomeMsgSetting", WelcomeMsgSettingActivity::class.java)
            // Gift routes differ by kind: this key gives a dialog, "/room/send_gift_list" an
            // activity and "/room/send_gift_panel" a fragment.
            put("/room/sendGiftFromChatDialog", SendGiftFromChatDialog::class.java)
            // The key ends in "opened" while the class is a result dialog; the mapping has to be
            // taken from this line.
            put("/room/wedding_red_packet_opened", WeddingRedPacketResultDialog::class.java)
            // The set-password and enter-password keys map to two separate dialogs.
            put("/room/set_room_password", SetRoomPasswordDialog::class.java)
            put("/room/chat_input_dialog", ChatInputDialog::class.java)
            put("/room/enter_room_input_password", EnterRoomInputPasswordDialog::class.java)
            // The family and country room lists are fragments, while
            // "/room/select_room_list_country" gives an activity.
            put("/room/family_room_list", FamilyRoomListFragment::class.java)
            put("/room/freeGiftFeedback", SendFreeGiftFeedbackDialog::class.java)
            put("/room/room_emotion", RoomEmotionPanelFragment::class.java)
            put("/world_broadcast/detail_dialog", WorldBroadcastDetailDialog::class.java)
            put("/room/send_gift_list", RoomSendGiftListActivity::class.java)
            put("/room/select_room_list_country", SelectRoomListCountryActivity::class.java)
            put("/brileLioInviteMember", BrileLioInviteMemberDialog::class.java)
            put("/room/live_over", LiveOverActivity::class.java)
            put("/room/high_potential_tip", HighPotentialTipDialog::class.java)
            put("/room/country_room_list", CountryRoomListFragment::class.java)
            put("/room/send_gift_panel", RoomGiftPanelFragment::class.java)
            put("/room_list", RoomListFragment::class.java)
            put("/room/room_user_info_fragment", RoomUserInfoFragment::class.java)
            put("/room/room_game_chat_message", RoomGameChatMessageFragment::class.java)
            put("/room/game_invite", RoomGameInviteFragment::class.java)
            // This segment is written in PascalCase and names a different class from the one it
            // maps to, RoomInviteBellGuideDialogFragment; match the key exactly.
            put("/room/NewRoomInviteUserDialog", RoomInviteBellGuideDialogFragment::class.java)
            put("/room_create", RoomCreateActivity::class.java)
        }
    }
}
