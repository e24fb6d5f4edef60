/*
 * Binds one couple member to an inflated avatar layout. The name and avatar URL are always passed
 * on, even when info is null, and then the uid decides whether the avatar frame and image are
 * shown or made invisible.
 */
package com.lanlatix.weparty.room.roomlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setInvisible as invisible
import activity.setVisible as visible
import app.room.binding.CpAvatarBinding
import util.isNotNullOrZero
import com.lanlatix.weparty.couple.data.CoupleUserInfo

class StarCPAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CpAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindCoupleInfo(info: CoupleUserInfo?) {
        binding.nameStart.setNameWithColor(info?.toUserInfo())
        binding.avatarStart.setImageUrl(info?.avatar)
        // When info is null its uid is null too, so both views go invisible while keeping their
        // space.
        if (!info?.uid.isNotNullOrZero()) {
            binding.avatarFrame.invisible()
            binding.avatarStart.invisible()
        } else {
            binding.avatarFrame.visible()
            binding.avatarStart.visible()
        }
    }
}
