/*
 * Shows one invite-bell headline: a title carrying the room id, a description naming the inviter,
 * their avatar and a go button that opens the room. showHeadline fills every view and installs the
 * button's click handler for that headline. setCountdownText only rewrites the countdown label, so
 * the caller supplies the remaining-time text.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import activity.getViewInflater
import app.invite.event.InviteBellEvent
import app.room.binding.InvitedBellHeadlineBinding
import app.room.notify.InviteBellHeadlineData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.attribution.AttributionModule
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom

class InvitedBellHeadlineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val btnGoClick: (() -> Unit)? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = InvitedBellHeadlineBinding.inflate(getViewInflater(), this, true)

    fun showHeadline(headlineData: InviteBellHeadlineData) {
        // A TextView set to marquee ellipsizing scrolls only while it is selected.
        binding.descTv.isSelected = true
        binding.titleTv.text = ResourceUtil.getString(R.string.game_rocket_headline_title, headlineData.roomId)
        binding.descTv.text = ResourceUtil.getString(
            com.lanlatix.weparty.room.R.string.room_invite_bell_inviting_you,
            headlineData.nickName.removeLineBreaks()
        )
        binding.avatarView.setImageUrl(headlineData.avatar)
        // Each call replaces the listener, so a tap always acts on the most recently shown
        // headline.
        binding.goTv.setOnClickListener {
            // The optional callback runs first, even when the checks below then skip navigation.
            btnGoClick?.invoke()
            // With no top activity, or one that is finishing or destroyed, the tap skips routing,
            // reporting and tracking.
            val activity = AppUtil.getTopActivity() ?: return@setOnClickListener
            if (ActivityUtil.isFinishingOrDestroyed(activity)) return@setOnClickListener
            // The boolean marks the entry as coming from the bell invite, and EnterRoomInfo
            // carries the room id and the ROOM_BELL_INVITE join source.
            Router.createRequest(activity, "/room")
                .putBoolean("extra_invited_bell_enter_room", true)
                .putExtra(
                    "extra_enter_room_info",
                    EnterRoomInfo(headlineData.roomId, JoinRoomFrom.ROOM_BELL_INVITE.from)
                )
                .start()
            AttributionModule.reportEvent("invite_bell_headline", mapOf("action" to "go to room"))

            InviteBellEvent.trackClick(headlineData.roomId, false)
        }
    }

    fun setCountdownText(text: String) {
        binding.countdownTv.text = text
    }

}
