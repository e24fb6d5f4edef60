/*
 * Renders an official system message row with a fixed official avatar, a title, a body whose links
 * route through the activity's internal link handling, and a separate link line. Long-pressing the
 * content opens the message menu through the base binder's listener.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import message.binding.OfficialMessageBinding
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.util.handleInternalLink
import app.message.model.MessageItem

class MessageItemOfficialViewBinder(
    private val activity: FragmentActivity
) : MessageItemBaseViewBinder<BindingViewHolder<OfficialMessageBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OfficialMessageBinding> {
        val binding = OfficialMessageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<OfficialMessageBinding>, item: MessageItem) {
        bindTimeLine(holder.binding.timeLine, item.time, holder.adapterPosition)
        holder.binding.avatarView.setActualImageResource(R.drawable.message_official_ic)
        item.body?.apply {
            holder.binding.msgContent.setLinkText(this.content ?: "", 15) {
                activity.handleInternalLink(it)
            }
            holder.binding.msgTitle.text = this.title
            // Shows urlDesc when it has text; a null or empty urlDesc falls back to the raw url,
            // so urlDesc "" with url set displays the url.
            holder.binding.msgLink.text = if (this.urlDesc.isNullOrEmpty()) this.url else this.urlDesc

            holder.binding.msgContentLayout.setOnLongClickListener { v ->
                listener?.showMessageMenu(v, item)
                // Returning true consumes the long press even when listener is null, so no regular
                // click follows it.
                true
            }

            holder.binding.msgLink.setOnClickListener {
                // A null url makes the tap do nothing.
                this.url?.let { url -> activity.handleInternalLink(url) }
            }
        }
    }
}
