/*
 * Wraps an inflated family-avatar layout that stays hidden, while still holding its space, until
 * an image URL is supplied. Each setImageUrl call then reveals it and applies the circle flag, the
 * URL and the background drawable.
 */
package com.lanlatix.weparty.room.roomlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.FamilyAvatarBinding
import com.lanlatix.weparty.room.R

class FamilyAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FamilyAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // INVISIBLE rather than GONE, so the row keeps its layout before any avatar is bound.
        binding.root.visibility = View.INVISIBLE
    }

    fun setImageUrl(
        url: String?,
        @DrawableRes backgroundRes: Int = R.drawable.bg_room_family_avatar_border,
        asCircle: Boolean = true
    ) {
        binding.root.visibility = View.VISIBLE
        binding.familyAvatar.setIsAsCircle(asCircle)
        binding.familyAvatar.setImageUrl(url)
        binding.rootLayout.setBackgroundResource(backgroundRes)
    }
}
