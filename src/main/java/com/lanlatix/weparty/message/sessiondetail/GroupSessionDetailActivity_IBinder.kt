package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.router.ArgumentBinder

/** Binds the "extra_from_scene" intent extra to the activity's scene type */
class GroupSessionDetailActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as GroupSessionDetailActivity
        // An int extra wins, then a numeric string extra; otherwise the current sceneType is kept.
        target.sceneType = target.intent?.let { it.getIntExtra("extra_from_scene", it.getStringExtra("extra_from_scene")?.toIntOrNull() ?: target.sceneType) } ?: target.sceneType
    }
}
