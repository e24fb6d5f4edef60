/*
 * Fills a headline with a title built from the room id, a description carrying the inviter's name,
 * and an avatar loaded from a URL.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.weparty.R
import app.util.resource.ResourceUtil
import app.room.binding.InvitedBellGuideHeadlineBinding
import activity.getViewInflater

class InvitedBellGuideHeadlineLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding = InvitedBellGuideHeadlineBinding.inflate(getViewInflater(), this, true)

    fun bindInvite(roomId: String, avatar: String, name: String) {
        // The selected state is what lets a TextView set to marquee ellipsizing scroll; without it
        // such text stays still.
        binding.descTv.isSelected = true
        // The title reuses the rocket headline string, with the room id filled in.
        binding.titleTv.text = ResourceUtil.getString(R.string.game_rocket_headline_title, roomId)
        // The name is inserted with line breaks removed, so the description stays on one line.
        val guideDesc = ResourceUtil.getString(
            com.lanlatix.weparty.room.R.string.room_invite_bell_inviting_you,
            name.removeLineBreaks()
        )
        binding.descTv.text = guideDesc
        binding.ivAvatar.setImageUrl(avatar)
    }
}
