/*
 * Copies the launch intent's extras into RedPacketGrabResultActivity's fields when the router
 * injects it. Both parcelable fields become null if a non-null intent lacks the extra or holds
 * another type, while roomId and redPacketId keep their current values when their extras are
 * missing.
 */
package com.lanlatix.weparty.game.redpacket

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.room.data.RedPacketInfo

class RedPacketGrabResultActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        val activity = target as RedPacketGrabResultActivity
        activity.selectedGrabRecord = if (activity.intent == null) activity.selectedGrabRecord else activity.intent.getParcelableExtra<Parcelable>("extra_red_packet_grab_info") as? RedPacketGrabRecord
        activity.redPacketInfo = if (activity.intent == null) activity.redPacketInfo else activity.intent.getParcelableExtra<Parcelable>("extra_red_packet_info") as? RedPacketInfo
        // The room id may arrive as a long extra or as a numeric string extra
        activity.roomId = activity.intent?.run { getLongExtra("extra_room_id", activity.intent.getStringExtra("extra_room_id")?.toLongOrNull() ?: activity.roomId) } ?: activity.roomId
        activity.redPacketId = activity.intent?.getStringExtra("extra_red_packet_id") ?: activity.redPacketId
    }
}
