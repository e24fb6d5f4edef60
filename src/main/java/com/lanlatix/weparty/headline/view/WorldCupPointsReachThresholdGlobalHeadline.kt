/*
 * Renders a global headline banner for the world-cup points-threshold broadcast. The public
 * bindData checks the broadcast URI and passes the matching payload to a private overload. That
 * overload fills the shared headline layout with the avatar, flag, display name and a description
 * whose threshold number is colored. It also sets a right icon, a button that reports clicks to
 * headlineOpListener, and an animated background loaded from an asset.
 */
package com.lanlatix.weparty.headline.view

import activity.setVisible
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.WordCupPointsReachThresholdNotify
import app.util.resource.ResourceUtil

class WorldCupPointsReachThresholdGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout as this view's child as soon as
     * the view is constructed.
     */
    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        // Notifications of any other type are ignored, so whatever was bound before stays on
        // screen.
        if (notify.broadcastUri == RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri) {
            bindData(notify.wordCupPointsReachThresholdNotify)
        }
    }

    private fun bindData(data: WordCupPointsReachThresholdNotify?) {
        // A null payload returns before any view is touched.
        data ?: return
        val userInfo = data.userInfo

        binding.ivAvatar.setImageUrl(userInfo.url)
        binding.ivNationalFlag.visibility = View.VISIBLE
        binding.ivNationalFlag.setImageUrl(data.countryFlag)

        binding.tvName.text = UserNameTextView.getDisplayName(userInfo.uid, userInfo.name)

        val thresholdValue = data.thresholdValue.toString()
        val desc = ResourceUtil.getString(R.string.headline_world_cup_points_reach_threshold, thresholdValue)
        val colorDesc = SpannableStringBuilder(desc)
        // indexOf finds the first occurrence of the number's text. For example, a threshold of 100
        // whose text first appears at index 5 gives a span from 5 to 8. If the formatted string
        // does not contain the number, indexStart is -1, and that range is passed unchanged to
        // setBuilderSpanSafe.
        val indexStart = desc.indexOf(thresholdValue)
        // 积分数值标黄
        colorDesc.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29)), indexStart, indexStart + thresholdValue.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = colorDesc
        binding.ivRightIcon.setImageUrl("http://assets.example/activity/wordcup/points/headline_points.png")

        binding.btnPlay.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_go)
        binding.btnPlay.setOnClickListener {
            // Only the notify type is reported, with null as the extra argument; the listener
            // decides what the button does.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD, null)
        }
        binding.effectBg.setVisible()
        // The effect view is made visible before its asset is loaded into it.
        binding.effectBg.loadAssetPath("headline_world_cup_points_reach_threshold_global.tcmp4")
    }
}
