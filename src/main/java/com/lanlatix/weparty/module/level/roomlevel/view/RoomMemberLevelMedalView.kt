/*
 * Shows a member's level medal image in a room. The view is hidden when info is null, the label
 * switch is off, or the level has no medal URL. needZero picks between the config's WithZero URL
 * and the plain one.
 */
package com.lanlatix.weparty.module.level.roomlevel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import databinding.RoomMemberLevelMedalBinding
import app.level.dashboard.RoomMemberInfo
import com.lanlatix.weparty.module.level.LevelModule

class RoomMemberLevelMedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RoomMemberLevelMedalBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRoomMemberInfo(info: RoomMemberInfo?, needZero: Boolean = true) {
        if (info == null || !info.isMemberLabelSwitch) {
            setGone()
            return
        }
        // apply keeps the possibly null config as this, so for an unknown level the safe calls
        // yield null and the view is hidden.
        LevelModule.getMemberLevelConfig(info.level).apply {
            val urlWithZero = if (needZero) this?.roomMemberMedalLevelUrlWithZero else this?.roomMemberMedalLevelUrl
            if (urlWithZero.isNullOrEmpty()) {
                setGone()
            } else {
                setVisible()
                binding.nivRoomMemberLevelMedal.setImageUrl(urlWithZero)
            }
        }
    }
}
