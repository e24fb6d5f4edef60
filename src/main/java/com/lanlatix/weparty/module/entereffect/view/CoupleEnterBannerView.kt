/*
 * Binds the couple enter banner: the avatar, the display name, and one of three SVGA background
 * assets chosen by cpLevel.
 */
package com.lanlatix.weparty.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.CoupleEnterBannerBinding
import app.room.enter.RoomUserEnterAttr
import com.lanlatix.weparty.module.profile.view.UserNameTextView

class CoupleEnterBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = CoupleEnterBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindUserEnter(userEnterAttr: RoomUserEnterAttr) {
        binding.ivAvatar.setImageUrl(userEnterAttr.userImgUrl)
        binding.tvName.text = UserNameTextView.getDisplayName(userEnterAttr.uid, userEnterAttr.userNick)
        val cpLevel = userEnterAttr.cpLevel
        // Levels 5–7 pick 1, 8–10 pick 2 and 11–12 pick 3; any other level, such as 3 or 13, also
        // picks 1.
        val type = when (cpLevel) {
            in 5..7 -> "1"
            in 8..10 -> "2"
            in 11..12 -> "3"
            else -> "1"
        }
        binding.sivBg.setAsset("room_cp_enter_banner_$type.svga")

    }
}
