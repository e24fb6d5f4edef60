/*
 * Copies the record extra from the activity's launch intent into its record property.
 */
package com.lanlatix.weparty.eldevia.activity

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.eldevia.data.Record

class AuditionActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as AuditionActivity
        if (target.intent == null) {
            // Without an intent the current record is kept.
            target.record = target.record
        } else {
            // The safe cast leaves record null when the extra is absent or holds another
            // Parcelable type.
            target.record = target.intent.getParcelableExtra<Parcelable>("/eldevia/record") as? Record
        }
    }
}
