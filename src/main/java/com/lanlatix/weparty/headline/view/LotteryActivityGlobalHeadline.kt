/*
 * Shows the global headline for an admin lottery activity reward, and bindData forwards
 * extraNotify only for the ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY uri. bindBroadcast plays the
 * effect background and shows the avatar and name. It shows the go button only when the broadcast
 * carries an activity config id. It also starts a shimmer built fresh by createShimmer on each
 * bind.
 */
package com.lanlatix.weparty.headline.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.LotteryActivityBroadcastNotify
import com.lanlatix.weparty.commonui.shimmer.ShimmerConfig
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.LotteryActivityGlobalHeadlineBinding
import web.links.WebUrls

class LotteryActivityGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LotteryActivityGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun showEffectBackground() {
        val bgView = binding.effectBg
        bgView.playAsset("headline_lottery_activity_global.tcmp4")
    }

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri) {
            bindBroadcast(notify.extraNotify)
        }
    }

    fun bindBroadcast(broadcast: LotteryActivityBroadcastNotify?) {
        // A null payload skips everything, including the effect and the shimmer.
        if (broadcast == null) return
        showEffectBackground()
        binding.apply {
            ivAvatar.setImageUrl(broadcast.avatar)
            tvName.text = UserNameTextView.getDisplayName(broadcast.uid, broadcast.nickName)
            val configId = broadcast.adminActivityComponentConfigId
            // Without a config id there is no page to open, so the button is hidden. The else
            // branch must call setVisible, because an earlier bind with a null id may have hidden
            // it.
            if (configId == null) {
                binding.btnGo.setGone()
            } else {
                binding.btnGo.setVisible()
                binding.btnGo.setOnClickListener {
                    headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY, Bundle().apply {
                        // The listener gets the activity URL under extra_web_url. For example,
                        // configId 7 gives WebUrls.activityUrl followed by ?config_id=7.
                        putString("extra_web_url", "${WebUrls.activityUrl}?config_id=$configId")
                    })
                }
            }
            // The config is set before startShimmer, so the shimmer that starts uses these
            // settings.
            shimmerLayout.setShimmerConfig(createShimmer())
            shimmerLayout.startShimmer()
        }
    }

    /**
     * Builds a new config on every call, with base alpha 0 and intensity and dropoff both 0.1. The
     * repeat mode 0 and direction 2 are passed straight to the builder.
     */
    private fun createShimmer(): ShimmerConfig {
        return ShimmerConfig.Builder()
            .setBaseAlpha(0f)
            .setRepeatMode(0)
            .setHighlightColor(Color.parseColor("#80FFFFFF"))
            .setDirection(2)
            .setIntensity(0.1f)
            .setDuration(2000L)       // 动画持续时间
            .setRepeatDelay(1000L)    // 每次重复之间的延迟
            .setDropoff(0.1f)
            .build()
    }
}
