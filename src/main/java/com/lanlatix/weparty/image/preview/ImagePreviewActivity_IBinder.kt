/*
 * Copies the preview arguments from the launching intent into an ImagePreviewActivity, and leaves
 * a field unchanged when there is no intent.
 */
package com.lanlatix.weparty.image.preview

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.image.data.ImageItem

class ImagePreviewActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val aTarget = target as ImagePreviewActivity
        aTarget.imageList = if (aTarget.intent == null) {
            aTarget.imageList
        } else {
            // An absent extra, or one that is not an ArrayList, becomes null.
            aTarget.intent.getSerializableExtra("key_image_list") as? ArrayList<ImageItem>
        }
        aTarget.currentIndex = if (aTarget.intent == null) {
            aTarget.currentIndex
        } else {
            // A String extra is used when no int extra is stored under the key: "3" gives 3, while
            // "x" or no extra keeps the current value.
            aTarget.intent.getIntExtra("key_current_index", aTarget.intent.getStringExtra("key_current_index")?.toIntOrNull() ?: aTarget.currentIndex)
        }
        aTarget.ownerUid = if (aTarget.intent == null) {
            aTarget.ownerUid
        } else {
            aTarget.intent.getLongExtra("key_owner_uid", aTarget.intent.getStringExtra("key_owner_uid")?.toLongOrNull() ?: aTarget.ownerUid)
        }
    }
}
