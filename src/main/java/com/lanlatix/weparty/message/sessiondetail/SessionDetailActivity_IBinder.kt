package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.router.ArgumentBinder

class SessionDetailActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val _t = target as SessionDetailActivity
        // A typed extra wins; otherwise a numeric string under the same key is parsed, and absent
        // or unparsable values keep the current value.
        val intent = _t.intent ?: return
        _t.sessionId = intent.getLongExtra("extra_to_uid", intent.getStringExtra("extra_to_uid")?.toLongOrNull() ?: _t.sessionId)
        _t.sessionType = intent.getIntExtra("extra_from_scene", intent.getStringExtra("extra_from_scene")?.toIntOrNull() ?: _t.sessionType)
        _t.unreadCount = intent.getIntExtra("extra_uid_unread_count", intent.getStringExtra("extra_uid_unread_count")?.toIntOrNull() ?: _t.unreadCount)
    }
}
