/*
 * Fills a ChatInputDialog's atUid, atName and showDanmaku from its arguments, keeping the current
 * values when keys are absent.
 */
package com.lanlatix.weparty.room.chat.view

import com.lanlatix.frame.router.ArgumentBinder

class ChatInputDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        val t = target as ChatInputDialog
        val arguments = t.arguments
        // A long value is used first. A string value is parsed instead: "123" gives 123, and an
        // unparsable or absent value keeps the current atUid.
        t.atUid = arguments?.run { getLong("extra_at_uid", getString("extra_at_uid")?.toLongOrNull() ?: t.atUid) } ?: t.atUid
        t.atName = arguments?.getString("extra_at_name") ?: t.atName
        // The string fallback goes through toBoolean, so only "true" in any case gives true. A
        // null current value defaults to false.
        t.showDanmaku = arguments?.run { getBoolean("extra_open_danmaku", getString("extra_open_danmaku")?.toBoolean() ?: t.showDanmaku ?: false) } ?: t.showDanmaku
    }
}
