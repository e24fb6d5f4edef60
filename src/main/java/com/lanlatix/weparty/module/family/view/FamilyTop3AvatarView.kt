/*
 * Inflates its layout into itself once. Each setData call then fills the three avatar slots by
 * index and replaces both click listeners. The more button and the whole view report the same
 * family id.
 */
package com.lanlatix.weparty.module.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding2.FamilyTop3AvatarViewBinding

/**
 * Up to three member avatars of a family and a "more" button; a tap anywhere reports the family.
 */
class FamilyTop3AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = FamilyTop3AvatarViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(data: FamilyTop3AvatarData, onClick: (familyId: Long) -> Unit) {
        // Slot i shows avatarList[i]. With two urls, the third slot is hidden, and slots hidden by
        // an earlier call show again when a url arrives.
        listOf(binding.avatar1, binding.avatar2, binding.avatar3).forEachIndexed { index, avatar ->
            val url = data.avatarList.getOrNull(index)
            avatar.isVisible = url != null
            if (url != null) avatar.setImageUrl(url)
        }
        binding.btnMore.setOnClickListener { onClick(data.familyId) }
        setOnClickListener { onClick(data.familyId) }
    }
}
