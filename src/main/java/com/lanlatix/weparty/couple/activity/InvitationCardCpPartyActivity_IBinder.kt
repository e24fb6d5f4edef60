/*
 * Copies intent extras into an InvitationCardCpPartyActivity's fields; when the activity has no
 * intent, each field keeps its current value.
 */
package com.lanlatix.weparty.couple.activity

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.couple.data.CPInfo
import com.lanlatix.weparty.couple.data.RingInfo

internal class InvitationCardCpPartyActivity_IBinder : ArgumentBinder {
    override fun bind(instance: Any) {
        val target = instance as InvitationCardCpPartyActivity
        val intent = target.intent
        // A missing extra, or a Parcelable that is not a CPInfo, sets cpInfo to null rather than
        // keeping the old value.
        target.cpInfo = if (intent == null) target.cpInfo else intent.getParcelableExtra<Parcelable>("invitation_card_user_info") as? CPInfo
        target.scene = if (intent == null) target.scene else run {
            // Accepts the scene as a numeric string or an int: "3" parses to 3 and becomes the
            // default, while an int extra of 5 overrides it.
            val x = intent.getStringExtra("extra_scene")?.toIntOrNull() ?: target.scene
            intent.getIntExtra("extra_scene", x)
        }
        target.ringInfo = if (intent == null) target.ringInfo else intent.getParcelableExtra<Parcelable>("ring_info") as? RingInfo
    }
}
