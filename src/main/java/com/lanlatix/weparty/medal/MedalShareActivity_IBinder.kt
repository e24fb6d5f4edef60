/*
 * Fills MedalShareActivity.medalData from the intent's "extra_medal_data" parcelable; a missing
 * extra, or one that is not MedalData, leaves it null.
 */
package com.lanlatix.weparty.medal

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.medal.data.MedalData

class MedalShareActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as MedalShareActivity
        if (activity.intent == null) {
            activity.medalData = activity.medalData
        } else {
            activity.medalData = activity.intent.getParcelableExtra<Parcelable>("extra_medal_data") as? MedalData
        }
    }
}
