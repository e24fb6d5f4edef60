/*
 * Lays out supporter entries as avatar rows whose frame depends on list position. On bind, each
 * item's info supplies the avatar URL, a shortened name and the uid that is reported on click
 * through the CoupleCardCallback given at construction. setRankFrame then sizes the avatar frame
 * and sets its image: the first three adapter positions get larger ranked frames, and every later
 * position gets a smaller default frame.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import activity.dp
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import app.couple.callback.CoupleCardCallback
import com.lanlatix.weparty.couple.data.SupporterItemData
import couple.databinding.MineSupportersChildBinding

class GuardSupportersAdapter(private val onProfileSupportersClickListener: CoupleCardCallback) : MultiTypeItemBinder<SupporterItemData, BindingViewHolder<MineSupportersChildBinding>>() {
    /**
     * Length limit passed to CharSequenceUtil.ellipsize for supporter names; a null name is
     * replaced by an empty string before shortening.
     */
    private val nameMaxLength = 8
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MineSupportersChildBinding> {
        return BindingViewHolder(MineSupportersChildBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MineSupportersChildBinding>,
        item: SupporterItemData
    ) {
        item.info.run {
            holder.binding.run {
                avatarIv.setImageUrl(url)
                nameTv.text = CharSequenceUtil.ellipsize(name ?: "", nameMaxLength)
                // The rank comes from the holder's adapter position, not from the item, so the
                // frame follows list order: the item at position 0 gets the top1 frame.
                avatarFrameIv.setRankFrame(holder.bindingAdapterPosition)
                avatarFrameIv.setOnClickListener {
                    onProfileSupportersClickListener.onClickSupportersAvatar(uid)
                }
            }
        }
    }

    /**
     * The cast assumes the frame view sits in a ConstraintLayout, and reassigning layoutParams
     * makes the size change take effect. For example, rank 3 falls to the else branch and gets
     * 45dp with the default frame.
     */
    private fun AppCompatImageView.setRankFrame(rank: Int) {
        when (rank) {
            0 -> {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 49.dp
                    height = 49.dp
                }
                this.setImageResource(R.drawable.couple_guard_top1_avatar_bg)
            }
            1 -> {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 49.dp
                    height = 49.dp
                }
                this.setImageResource(R.drawable.couple_guard_top2_avatar_bg)
            }
            2 -> {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 49.dp
                    height = 49.dp
                }
                this.setImageResource(R.drawable.couple_guard_top3_avatar_bg)
            }
            else -> {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = 45.dp
                    height = 45.dp
                }
                this.setImageResource(R.drawable.common_default_avatar_frame_48_ic)
            }
        }
    }
}
