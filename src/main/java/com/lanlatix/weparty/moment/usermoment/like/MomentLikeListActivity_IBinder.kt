package com.lanlatix.weparty.moment.usermoment.like

import com.lanlatix.frame.router.ArgumentBinder

class MomentLikeListActivity_IBinder:ArgumentBinder {

    // The topic id may arrive as a long extra or as a numeric string extra.
    override fun inject(target: Any) {
        val aim = target as MomentLikeListActivity
        if(aim.intent == null){
             // With no intent, topicId keeps its current value, which is 0L unless set earlier.
             aim.topicId = aim.topicId
        } else {
            val value = aim.intent.getStringExtra("extra_topic_id")
            // A long extra wins. A numeric string is only the fallback; a non-numeric string
            // leaves topicId unchanged.
            val default = (value ?: null)?.toLongOrNull() ?: aim.topicId
            aim.topicId = aim.intent.getLongExtra("extra_topic_id",default)
        }

    }

}
