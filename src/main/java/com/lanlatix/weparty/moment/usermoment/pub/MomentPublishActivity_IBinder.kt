/*
 * Copies the draft text and the initial photo list from the launching intent into
 * MomentPublishActivity. draftContent keeps its current value when there is no intent or no string
 * extra, but initialPhotos is overwritten with null in those cases.
 */
package com.lanlatix.weparty.moment.usermoment.pub

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.moment.data.MomentEditPhotoItemData

class MomentPublishActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val bindTarget = target as MomentPublishActivity
        val ins = target
        val intent = ins.intent
        if (intent == null) {
            bindTarget.draftContent = ins.draftContent
        } else {
            bindTarget.draftContent = intent.getStringExtra("extra_topic_content") ?: ins.draftContent
        }
        bindTarget.initialPhotos = intent?.getParcelableArrayListExtra<MomentEditPhotoItemData>("extra_photo_list")
    }
}
