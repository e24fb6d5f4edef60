/*
 * Copies launch-intent extras into MedalDetailActivity when Router injects it: "extra_medal_data"
 * as a parcelable and "extra_medal_list" as a serializable list.
 */
package com.lanlatix.weparty.medal

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder

class MedalDetailActivity_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as com.lanlatix.weparty.medal.MedalDetailActivity
        // With no intent the field keeps its value; an extra of the wrong type becomes null
        // through the safe cast.
        activity.medalData = (if(activity.intent == null)activity.medalData else activity.intent.getParcelableExtra<Parcelable>("extra_medal_data")) as? com.lanlatix.weparty.module.medal.data.MedalData
        activity.medalList = (if(activity.intent == null)activity.medalList else activity.intent.getSerializableExtra("extra_medal_list")) as? java.util.ArrayList<com.lanlatix.weparty.module.medal.data.MedalData>
    }
}
