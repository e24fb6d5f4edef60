/*
 * FrameLayout badge that shows a user's online state by swapping the background, icon, label text
 * and text color of its inflated ProfileViewModel layout. It can be created from XML or code
 * through the overloaded constructors. Callers then call setOnlineStatus whenever the state
 * changes; until the first call, the layout's own defaults stay in place.
 */
package com.lanlatix.weparty.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.profile.export.R
import profilebinding.ProfileViewModel

class UserOnlineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ProfileViewModel.inflate(LayoutInflater.from(context), this, true)

    fun setOnlineStatus(status: OnlineStatus) {
        // Any status other than ONLINE or OFFLINE leaves the current background, icon, text and
        // color unchanged.
        when (status) {
            OnlineStatus.ONLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
                binding.statusIcon.setImageResource(R.drawable.profile_user_online_ic)
                binding.statusText.text = AabViewUtil.getString(R.string.profile_user_online)
                binding.statusText.setTextColor(AabViewUtil.getColor(com.lanlatix.frame.commonui.R.color.white))
            }
            OnlineStatus.OFFLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
                binding.statusIcon.setImageResource(R.drawable.profile_user_offline_ic)
                binding.statusText.text = AabViewUtil.getString(R.string.profile_user_offline)
                binding.statusText.setTextColor(AabViewUtil.getColor(com.lanlatix.frame.commonui.R.color.color_FF999999))
            }
            else -> {

            }
        }
    }

}
