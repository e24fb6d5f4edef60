/*
 * Renders ShareChannelBean items in a multi-type list as inflated ShareItemBinding rows. Each bind
 * looks up the icon and label through ShareChannelUtils and sends row taps to the listener given
 * at construction.
 */
package com.lanlatix.weparty.share.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.share.binding.ShareItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.share.data.ShareChannelBean
import app.share.util.ShareChannelUtils

class ShareChannelAdapter(private val shareItemClick: ShareItemClickListener) :
    MultiTypeItemBinder<ShareChannelBean, BindingViewHolder<ShareItemBinding>>() {
    interface ShareItemClickListener {
        fun onItemClick(item: ShareChannelBean)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ShareItemBinding> {
        // The row is not attached here because the list attaches it itself.
        val binding = ShareItemBinding.inflate(
            inflater, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ShareItemBinding>,
        item: ShareChannelBean
    ) {
        // When a lookup returns null, the view keeps whatever it already showed.
        ShareChannelUtils.getBeanIconRes(item)?.run {
            holder.binding.shareIcon.setImageResource(this)
        }
        ShareChannelUtils.getBeanLabel(item)?.run {
            holder.binding.shareTitleText.setText(this)
        }
        // The click listener is set again on each bind, so a tap reports the item currently bound
        // to that row.
        holder.binding.root.setOnClickListener {
            shareItemClick.onItemClick(item)
        }
    }
}
