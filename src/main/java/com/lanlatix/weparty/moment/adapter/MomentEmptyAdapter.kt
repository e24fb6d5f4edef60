/*
 * Binds the list row that stands in for missing content or a network failure in the moment lists.
 * onCreateViewHolder inflates the row once, and onBindViewHolder restyles it each time it binds.
 * On each bind the row is sized from the item's optional height, and then emptyType picks one icon
 * and message pair for emptyErrorView. Types without a branch call nothing on emptyErrorView, so
 * the row keeps whatever it last showed.
 */
package com.lanlatix.weparty.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.moment.databinding.MomentListErrorEmptyBinding
import app.moment2.MomentListErrorEmptyData
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType

class MomentEmptyAdapter: MultiTypeItemBinder<MomentListErrorEmptyData, BindingViewHolder<MomentListErrorEmptyBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentListErrorEmptyBinding> {
        return BindingViewHolder(MomentListErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<MomentListErrorEmptyBinding>,
        item: MomentListErrorEmptyData
    ) {
        // The message colour and size are reapplied on every bind. The single-argument setTextSize
        // takes scaled pixels, so 14 means 14sp.
        holder.binding.emptyErrorView.binding.messageText.setTextColor(ResourceUtil.getColorByRes(R.color.color_AAAAAA))
        holder.binding.emptyErrorView.binding.messageText.setTextSize(14.0f)
        // A missing height makes the row take its parent's full height. This same flag is passed
        // to every show call below.
        val fillParent = item.height == null
        // The root has layout params because it was inflated against the parent without being
        // attached to it. They are read, changed and then assigned back so that the new height
        // takes effect: a height of 600 gives a 600px row, and null gives MATCH_PARENT.
        val params = holder.binding.root.layoutParams
        params.height = item.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        holder.binding.root.layoutParams = params
        // Every branch passes a drawable and a string to the same show call. Only the resources
        // and their R class differ.
        when(item.emptyType) {
            MomentDataListErrorEmptyType.NoMoment -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.common_room_list_empty_ic,
                    com.lanlatix.weparty.moment.R.string.moment_data_empty,
                    fillParent = fillParent
                )
            }

            // This is the only branch that uses the network-error icon. Its message comes from the
            // app's R class, not the moment module's.
            MomentDataListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.common_net_error_ic,
                    R.string.common_net_error,
                    fillParent = fillParent
                )
            }

            MomentDataListErrorEmptyType.NoReply -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.common_room_list_empty_ic,
                    com.lanlatix.weparty.moment.R.string.moment_topic_no_comment,
                    fillParent = fillParent
                )
            }

            MomentDataListErrorEmptyType.NoLike -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.common_room_list_empty_ic,
                    com.lanlatix.weparty.moment.R.string.moment_topic_no_like,
                    fillParent = fillParent
                )
            }

            MomentDataListErrorEmptyType.NoMessage -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.common_room_list_empty_ic,
                    com.lanlatix.weparty.moment.R.string.moment_data_msg_empty,
                    fillParent = fillParent
                )
            }

            MomentDataListErrorEmptyType.NoGift -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.common_room_list_empty_ic,
                    com.lanlatix.weparty.moment.R.string.moment_topic_no_gift,
                    fillParent = fillParent
                )
            }

            else -> {}
        }
    }
}
