/*
 * Copies a video list, a current index and an owner uid from the target activity's intent extras
 * into its fields. With a null intent every field keeps its value; with an intent, a missing or
 * non-list video extra leaves the list null.
 */
package com.lanlatix.weparty.image.preview

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.image.data.VideoItem

/**
 * Fills the fields of [VideoPreviewActivity] from its intent extras.
 */
class VideoPreviewActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        val activity = target as VideoPreviewActivity
        activity.videoList = (if (activity.intent == null) {
            activity.videoList
        } else {
            activity.intent.getSerializableExtra("key_video_list")
        }) as? java.util.ArrayList<VideoItem>
        activity.currentIndex = if (activity.intent == null) {
            activity.currentIndex
        } else {
            // An int extra wins; otherwise a string extra such as "3" is parsed, and one that
            // cannot be parsed keeps the old index.
            activity.intent.getIntExtra(
                "key_current_index",
                activity.intent.getStringExtra("key_current_index")?.toIntOrNull() ?: activity.currentIndex
            )
        }
        activity.ownerUid = if (activity.intent == null) {
            activity.ownerUid
        } else {
            activity.intent.getLongExtra(
                "key_owner_uid",
                activity.intent.getStringExtra("key_owner_uid")?.toLongOrNull() ?: activity.ownerUid
            )
        }
    }
}
