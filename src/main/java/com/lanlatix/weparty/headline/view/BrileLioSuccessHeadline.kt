/*
 * Shows one kind of global headline banner. bindData passes the nested roomBoxGlobalNotify to
 * bindBroadcast only when broadcastUri equals the GUARD_TREASURE_SUCCESS_NOTIFY uri. bindBroadcast
 * then starts the effect background, fills both avatars, the gradient title and a formatted
 * description, and wires the go button to the listener inherited from BaseHeadlineView.
 */
package com.lanlatix.weparty.headline.view

import activity.applyVerticalGradient
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.BrileLioSuccessBroadcastNotify
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.BrileLioSuccessHeadlineBinding

/**
 * Headline view for the guard-treasure broadcast; it renders only a
 * BrileLioSuccessBroadcastNotify.
 */
class BrileLioSuccessHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's children as soon as the
     * instance is constructed.
     */
    private val binding = BrileLioSuccessHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun showEffectBackground() {
        val bgView = binding.effectBg
        bgView.playAsset("headline_guard_treasure_success_global.tcmp4")
    }

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri) {
            bindBroadcast(notify.roomBoxGlobalNotify)
        }
    }

    fun bindBroadcast(broadcast: BrileLioSuccessBroadcastNotify?) {
        // A matching uri with a null payload leaves the view untouched and starts no effect.
        if (broadcast == null) return
        showEffectBackground()
        binding.apply {
            ivUidAvatar.setImageUrl(broadcast.ownerAvatar)
            ivPartnerAvatar.setImageUrl(broadcast.partnerAvatar)
            // Colors pair with the stop list by index: the first color sits at position 0 and the
            // second at position 1.
            tvTitle.applyVerticalGradient(
                listOf(ResourceUtil.getColorByRes(R.color.color_FFFFFF), ResourceUtil.getColorByRes(R.color.color_FFFFCC00)),
                listOf(0f, 1f)
            )
            val ownerName = UserNameTextView.getDisplayName(broadcast.ownerUid, broadcast.ownerName)
            // A null ownerBadge becomes an empty string, so the template always gets three
            // arguments: display name, partner name and badge.
            val desc = ResourceUtil.getString(com.lanlatix.weparty.headline.R.string.headline_guard_treasure_success, ownerName, broadcast.partnerName, broadcast.ownerBadge ?: "")
            tvDesc.text = desc
            btnGo.setOnClickListener {
                // The listener is nullable, so with none set the click does nothing; this type
                // passes no Bundle.
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY, null)
            }
        }
    }
}
