/*
 * Stores message settings in the private preferences file pref_message. Every property uses
 * UserPrefKey, and the constructor gets a second lambda that yields the current uid from
 * ProfileModule as text.
 */
package com.lanlatix.weparty.message.datasource.remote

import app.prefs.TypeDelegationPrefs
import app.prefs.TypeDelegationPrefs.UserPrefKey
import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * Both lambdas are called whenever TypeDelegationPrefs chooses, so the uid is the one current at
 * that time.
 */
object MessageLocalService : TypeDelegationPrefs(
    { AppUtil.requireContext().getSharedPreferences("pref_message", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
) {

    // Held as a Long with default 0L, so a stored Int would not match this type.
    var groupChatMessageId by UserPrefKey("key_group_chat_message_id", 0L) // 群聊天消息ID

    var groupMsgRemindType by UserPrefKey("key_group_msg_remind_type", 0) // 群消息提醒类别

    var closeGroupNewMsg by UserPrefKey("key_close_group_new_msg", false) // 是否关闭家族新消息

    // Defaults to true, unlike the other flags, so the tip stays pending until it is set false.
    var showHideSessionTips by UserPrefKey("key_show_hide_session_tips", true) // 是否首次显示隐藏小窗提示

    var svipChatBgPath by UserPrefKey("key_svip_chat_bg_path", "default") // SVIP聊天背景路径

    var svipChatBgCustomPath by UserPrefKey("key_svip_chat_bg_custom_path", "") // SVIP自定义聊天背景路径

    var groupChatProhibition by UserPrefKey("key_group_chat_prohibition", false) // 是否禁止群聊

    var showClearMessageAllTips by UserPrefKey("key_show_clear_message_all_tips", true) // 是否首次显示清空会话提示
}
