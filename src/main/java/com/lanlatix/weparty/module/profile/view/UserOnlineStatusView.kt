/*
 * Shows an online or offline badge by swapping the background, icon, label and text colour of an
 * inflated layout.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.UserOnlineStatusBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class UserOnlineStatusView : FrameLayout {

    val binding = UserOnlineStatusBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The defaults let the view be created from code with only a context.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Each handled status sets all four properties together, so switching back and forth leaves no
     * leftover styling; any other status keeps the current look.
     */
    fun setOnlineStatus(status: OnlineStatus) {
        when (status) {
            OnlineStatus.ONLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
                binding.ivStatus.setImageResource(R.drawable.profile_user_online_ic)
                binding.tvStatus.text = ResourceUtil.getString(R.string.profile_user_online)
                binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(R.color.white))
            }
            OnlineStatus.OFFLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
                binding.ivStatus.setImageResource(R.drawable.profile_user_offline_ic)
                binding.tvStatus.text = ResourceUtil.getString(R.string.profile_user_offline)
                binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(R.color.color_FF999999))
            }
            else -> {}
        }
    }
}
