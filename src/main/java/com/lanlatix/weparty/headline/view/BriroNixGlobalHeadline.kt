/*
 * Draws a global headline banner for a BriroNix broadcast. bindData checks the broadcast uri and
 * passes the nested BriroNixNotify to bindHeadline. bindHeadline starts the background effect and
 * fills in the avatar, name and description. It then styles the right-side button, whose tap goes
 * through notifyRightBtnClick to headlineOpListener. The amount inside the description is picked
 * out by searching for its text and coloring that range.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.databinding.CommonGlobalHeadlineBinding
import app.room.notify.BriroNixNotify
import app.room.notify.GlobalCalveTorNotify
import app.util.resource.ResourceUtil

class BriroNixGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view when the view
     * is constructed.
     */
    private val binding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only broadcasts whose uri matches BriroNix are drawn; any other type leaves the view as it
     * was.
     */
    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.BriroNix.uri) {
            bindHeadline(notify.pridaNexSendNotify)
        }
    }

    /**
     * Public, so callers may bind a BriroNixNotify directly; a null notify returns before any view
     * is touched, so earlier content stays.
     */
    fun bindHeadline(notify: BriroNixNotify?) {
        if (notify == null) return

        playEffectBg()
        binding.ivAvatar.setImageUrl(notify.rewardUidImgUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(notify.rewardUid, notify.rewardUidName)

        val amountText = notify.helpNum.toString()
        val descText = ResourceUtil.getString(R.string.headline_gift_wish_reward, amountText)
        val sStyle = SpannableStringBuilder(descText)
        // indexOf returns the first match: with helpNum 30 and "30" starting at index 8, the span
        // covers indexes 8 up to 10. If the template holds the same digits earlier, that earlier
        // run is colored; if there is no match, startIndex is -1.
        val startIndex = descText.indexOf(amountText)
        val color = ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEF29))
        val endIndex = startIndex + amountText.length
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the color, but
        // text inserted at its end does not.
        sStyle.setBuilderSpanSafe(color, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvDesc.text = sStyle

        binding.ivRightIcon.setActualImageResource(R.drawable.headline_gift_wish_ic)
        binding.btnPlay.setBackgroundResource(R.drawable.headline_gift_wish_go_btn_bg)
        binding.btnPlay.text = ResourceUtil.getString(R.string.headline_go)
        binding.btnPlay.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF0D5B57))
        // Each bind replaces the click listener, so the button keeps only one handler.
        binding.btnPlay.setOnClickListener { notifyRightBtnClick() }
    }

    private fun playEffectBg() {
        binding.effectBg.playAsset("headline_gift_wish_global.tcmp4")
    }

    /**
     * Reports BriroNix with no extra payload; nothing happens while no listener is set.
     */
    private fun notifyRightBtnClick() {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.BriroNix, null)
    }
}
