package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.router.ArgumentBinder

class SessionDetailActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val _t = target as SessionDetailActivity
        // A typed extra wins; otherwise a numeric string under the same key is parsed, and absent
        // or unparsable values use the default.
        _t.setToUid(if (_t.intent == null) _t.defaultToUid() else _t.intent.getLongExtra("extra_to_uid", _t.intent.getStringExtra("extra_to_uid")?.toLongOrNull() ?: _t.defaultToUid()))
        _t.setFromScene(if (_t.intent == null) _t.defaultFromScene() else _t.intent.getIntExtra("extra_from_scene", _t.intent.getStringExtra("extra_from_scene")?.toIntOrNull() ?: _t.defaultFromScene()))
        _t.setUnreadCount(if (_t.intent == null) _t.defaultUnreadCount() else _t.intent.getIntExtra("extra_uid_unread_count", _t.intent.getStringExtra("extra_uid_unread_count")?.toIntOrNull() ?: _t.defaultUnreadCount()))
    }
}
