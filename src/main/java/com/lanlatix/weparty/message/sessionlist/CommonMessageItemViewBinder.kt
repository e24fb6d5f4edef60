/*
 * Binds a session-list row for one kind of common message, reusing the official reward row layout.
 * Every bind shows the unread count as a dot and the gift icon, hides the mark, blanks the time
 * and turns swiping off. Only the GiftNotice kind sets the title, preview and click target. Its
 * click finds the base activity from the clicked view and routes to the gift notice list.
 */
package com.lanlatix.weparty.message.sessionlist

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import app.message.model.CommonMessageItem
import app.util.resource.ResourceUtil
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.message.data.CommonMessageType
import message.binding.OfficialRewardListItemBinding

/**
 * Session list row of one kind of common message (the gift notices) with its unread count; it
 * opens that kind's message list.
 */
class CommonMessageItemViewBinder(
    val activity: Activity?,
    val lifecycleOwner: LifecycleOwner?
) : MultiTypeItemBinder<CommonMessageItem, BindingViewHolder<OfficialRewardListItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OfficialRewardListItemBinding> {
        return BindingViewHolder(OfficialRewardListItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Rows are recycled, so each shared view is set on every bind rather than left over from an
     * earlier item.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<OfficialRewardListItemBinding>, item: CommonMessageItem) {
        val binding = holder.binding
        binding.msgNum.applyDot(NumDot(item.count))
        binding.gift.setVisible()
        binding.mark.setGone()
        binding.time.text = ""
        binding.root.setSwipeEnabled(false)
        when (item.messageType) {
            CommonMessageType.GiftNotice -> {
                binding.name.text = ResourceUtil.getString(R.string.message_gift_notice)
                // The preview text appears only while count is above 0; at 0 it is empty.
                binding.msg.text = if (item.count > 0) ResourceUtil.getString(R.string.message_gift_notice_new_msg) else ""
                binding.chatItem.setOnClickListener { view ->
                    view.findBaseActivity()?.let { Router.createRequest(it, "/gift_notice_message").navigate() }
                }
            }
        }
    }
}
