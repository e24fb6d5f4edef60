/*
 * Shows a party activity card, with cover image and topic, for messages carrying
 * MyActivityMsgContent, and opens the party detail route with the activity id when the card is
 * tapped. Each view holder registers its click listener once at creation, and bind stores the
 * message it shows. A tap therefore acts on the message currently bound, not the one present at
 * creation.
 */
package com.lanlatix.weparty.room.chat.adapter

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.MyActivityMsgContent
import app.room.binding.MyActivityBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class PartyActivityMessageViewBinder() : MultiTypeItemBinder<ChatMessage, PartyActivityMessageViewBinder.PartyActivityViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PartyActivityViewHolder {
        val binding = MyActivityBinding.inflate(inflater, parent, false)
        return PartyActivityViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PartyActivityViewHolder,
        item: ChatMessage
    ) {
        holder.bind(item)
    }

    inner class PartyActivityViewHolder(binding: MyActivityBinding) :
        BindingViewHolder<MyActivityBinding>(binding) {
        /**
         * Set on every bind, even when the content type does not match; the click handler then
         * finds no activity content and does nothing.
         */
        private var currentMessage: ChatMessage? = null

        init {
            binding.root.setOnClickListener {
                onItemClick(binding, it)
            }
        }

        fun bind(message: ChatMessage) {
            currentMessage = message
            val content = message.content as? MyActivityMsgContent ?: return
            binding.ivCover.setImageUrl(content.activityStatusInfo.configInfo.activityCover)
            binding.tvMyActivityTheme.text = content.activityStatusInfo.configInfo.topic
        }

        private fun onItemClick(binding: MyActivityBinding, view: View) {
            val content = currentMessage?.content as? MyActivityMsgContent ?: return
            // Navigation needs the hosting base activity; when it cannot be found the tap is
            // ignored.
            binding.root.findBaseActivity()?.let {
                Router.instance.navigate(it, "/party/party_detail")
                    .withParam("extra_activity_id", content.activityStatusInfo.activityId)
                    .start()
            }
        }
    }
}
