/*
 * Fills the activity's targetUid from the "extra_uid" intent extra, keeping the current value when
 * there is no intent.
 */
package com.lanlatix.weparty.profile.userprofile

import com.lanlatix.frame.router.ArgumentBinder

class ProfileCoverPreviewActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as ProfileCoverPreviewActivity
                if (activity.intent == null) {
                activity.targetUid = activity.targetUid
                } else {
                // A Long extra wins; a String like "42" becomes 42 through the default, and
                // unparsable text keeps targetUid.
                activity.targetUid = activity.intent.getLongExtra("extra_uid", activity.intent.getStringExtra("extra_uid")?.toLongOrNull() ?: activity.targetUid)
                }
    }

}
