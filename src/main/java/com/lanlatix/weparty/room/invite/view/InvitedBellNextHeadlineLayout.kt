/*
 * Shows the same invite-bell headline texts and avatar as InvitedBellHeadlineLayout, but through a
 * second binding that has no go button or countdown. showHeadline only fills views and sets no
 * click handling.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import activity.getViewInflater
import app.room.binding.InvitedBellHeadlineBinding2
import app.room.notify.InviteBellHeadlineData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.weparty.R

class InvitedBellNextHeadlineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = InvitedBellHeadlineBinding2.inflate(getViewInflater(), this, true)


    fun showHeadline(headlineData: InviteBellHeadlineData) {
        // Selection lets a marquee-ellipsized description scroll.
        binding.descTv.isSelected = true
        binding.titleTv.text = ResourceUtil.getString(R.string.game_rocket_headline_title, headlineData.roomId)
        binding.descTv.text = ResourceUtil.getString(
            com.lanlatix.weparty.room.R.string.room_invite_bell_inviting_you,
            headlineData.nickName.removeLineBreaks()
        )
        // This binding names the avatar view avatar rather than avatarView.
        binding.avatar.setImageUrl(headlineData.avatar)
    }

}
