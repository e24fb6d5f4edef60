/*
 * Seat avatar widget inflated into itself: it loads an avatar from a URL or a default drawable,
 * toggles a mask by seat status and can show the unlocked-seat picture.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.EldeViaSeatAvatarBinding
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.EldeViaSeatStatus

class EldeViaAvatarView constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = EldeViaSeatAvatarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 设置头像url，当url为空时显示[R.drawable.common_default_avatar_ic]
     */
    fun setAvatarUrl(url: String) {
        // An empty URL shows the default avatar at once; otherwise the default is set as the
        // progress image before the URL is requested.
        if (url.isEmpty()) {
            binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
        } else {
            binding.avatar.setProgressBarImage(R.drawable.common_default_avatar_ic)
            binding.avatar.setImageUrl(url)
        }
    }

    fun applyMaskForStatus(status: EldeViaSeatStatus) {
        // Only OUT shows the mask; SINGING and all other statuses hide it, so the SINGING branch
        // matches the else branch.
        when (status) {
            EldeViaSeatStatus.OUT -> binding.mask.setVisible()
            EldeViaSeatStatus.SINGING -> binding.mask.setGone()
            else -> binding.mask.setGone()
        }
    }

    fun setUnlockedSeatImage() {
        // Uses the room module's R, not the app R imported above.
        binding.avatar.setActualImageResource(com.lanlatix.weparty.room.R.drawable.room_jaldevik_seat_unlock_ic)
    }
}
