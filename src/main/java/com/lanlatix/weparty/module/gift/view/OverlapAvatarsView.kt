/*
 * Shows up to three overlapping avatars from a URL list and hides any slot that has no URL.
 * bindAvatars compares each slot against the cached avatarUrls and only reloads an image when the
 * URL changed or the slot was hidden.
 */
package com.lanlatix.weparty.module.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding2.OverlapAvatarsBinding

import com.lanlatix.weparty.commonui.imageview.AvatarView

class OverlapAvatarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = OverlapAvatarsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The URL last loaded into each slot, or null once the slot is hidden.
     */
    private val avatarUrls = mutableListOf<String?>(null, null, null)

    fun bindAvatars(avatarUrlList: List<String>) {
        // Only the first three list entries are used; any further ones are ignored.
        listOf<AvatarView>(binding.avatar1, binding.avatar2, binding.avatar3).forEachIndexed { index, view ->
            val item = avatarUrlList.getOrNull(index)
            if (item != null) {
                // A visible slot that already shows this URL is left alone, which avoids reloading
                // the image.
                if (avatarUrls[index] != item || view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                    view.setImageUrl(item)
                    avatarUrls[index] = item
                }
            } else if (view.visibility != View.GONE) {
                view.visibility = View.GONE
                avatarUrls[index] = null
            }
        }
    }
}
