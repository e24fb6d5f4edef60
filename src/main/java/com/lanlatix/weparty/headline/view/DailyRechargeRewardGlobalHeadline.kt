/*
 * Shows the daily recharge reward headline. bindData accepts only notifies whose uri matches the
 * daily recharge reward type and passes their pendingNotify to bindUser. bindUser starts a fixed
 * background asset, loads the avatar, shows a display name resolved from uid and nickName, and
 * wires the go button.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.DailyRechargeRewardHeadlineBinding
import app.room.notify.DailyRechargeRewardBroadcastNotify
import app.room.notify.GlobalCalveTorNotify

class DailyRechargeRewardGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = DailyRechargeRewardHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        // Notifies of other types are ignored and leave the views as they were.
        if (notify.broadcastUri == RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri) {
            bindUser(notify.pendingNotify)
        }
    }

    private fun playBackgroundEffect() {
        binding.effectBg.playAsset("headline_daily_recharge_global.tcmp4")
    }

    private fun bindUser(notify: DailyRechargeRewardBroadcastNotify?) {
        // A null payload leaves the views and the click listener untouched.
        val data = notify ?: return
        playBackgroundEffect()
        binding.ivAvatar.setImageUrl(data.avatar)
        binding.tvName.text = UserNameTextView.getDisplayName(data.uid, data.nickName)
        binding.btnGo.setOnClickListener {
            // No bundle is sent, so the listener learns only the notify type.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY,null)
        }
    }
}
