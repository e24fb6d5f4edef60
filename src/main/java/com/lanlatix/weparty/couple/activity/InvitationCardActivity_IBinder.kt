/*
 * Copies three launch arguments from the intent into InvitationCardActivity: the CPInfo and
 * RingInfo parcelables and the proposal scene as an int.
 */
package com.lanlatix.weparty.couple.activity

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.couple.data.CPInfo
import com.lanlatix.weparty.couple.data.RingInfo

class InvitationCardActivity_IBinder : ArgumentBinder {

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST") override fun bind(target: Any) {
        // When an intent exists, a missing or wrongly typed parcelable sets cpInfo or ringInfo to
        // null. The scene instead falls back to a numeric string extra, then to its current value.
        // With no intent, all three fields are left untouched.
        val receiver = target as InvitationCardActivity
        (if (receiver.intent == null) receiver.cpInfo else receiver.intent.getParcelableExtra<Parcelable>("invitation_card_user_info").let { it as? CPInfo }).let { result ->
            receiver.cpInfo = result
        }
        (if (receiver.intent == null) receiver.proposalScene else receiver.intent.getIntExtra("extra_scene", receiver.intent.getStringExtra("extra_scene")?.toIntOrNull() ?: receiver.proposalScene)).let { result ->
            receiver.proposalScene = result
        }
        (if (receiver.intent == null) receiver.ringInfo else receiver.intent.getParcelableExtra<Parcelable>("ring_info").let { it as? RingInfo }).let { result ->
            receiver.ringInfo = result
        }
    }
}
