/*
 * Fills `NewMomentDetailActivity`'s fields from its launch intent. Each id is read as a long
 * extra. If the id was stored as a string it is parsed instead, and the field keeps its current
 * value when the extra is absent or unparseable.
 */
package com.lanlatix.weparty.moment.usermoment.detail

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.moment.data.TopicDetailInfo

class NewMomentDetailActivity_IBinder : ArgumentBinder {
    override fun injectExtras(target: Any) {
        val t = target as NewMomentDetailActivity
        t.topicId = if (t.intent == null) t.topicId else t.intent.getLongExtra("extra_topic_id", t.intent.getStringExtra("extra_topic_id")?.toLongOrNull() ?: t.topicId)
        t.userUid = if (t.intent == null) t.userUid else t.intent.getLongExtra("extra_topic_uid", t.intent.getStringExtra("extra_topic_uid")?.toLongOrNull() ?: t.userUid)
        // Any parcelable that isn't a `TopicDetailInfo` leaves the field null.
        t.initialTopicDetail = if (t.intent == null) t.initialTopicDetail else t.intent.getParcelableExtra<Parcelable>("extra_topic_detail_info") as? TopicDetailInfo

    }
}
