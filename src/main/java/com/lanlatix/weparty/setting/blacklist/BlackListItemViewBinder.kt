/*
 * Binds one blacklisted user's row: avatar, display name and a remove button that reports the
 * row's position to a listener. A tap on the row opens that user's profile and sends a click stat
 * event.
 */
package com.lanlatix.weparty.setting.blacklist

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.setting.stat.BlackListStatEvent
import app.setting.databinding.LayoutBlackListBinding
import app.model2.BlackListItemData

/**
 * listener may be null, in which case remove taps do nothing.
 */
class BlackListItemViewBinder(
    private val listener: OnDeleteClickListener?
) : MultiTypeItemBinder<BlackListItemData, BindingViewHolder<LayoutBlackListBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LayoutBlackListBinding> {
        val binding = LayoutBlackListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutBlackListBinding>, item: BlackListItemData) {
        holder.binding.ivAvatar.setImageUrl(item.userInfo.url)
        holder.binding.tvName.setDisplayName(item.userInfo.uid, item.userInfo.name)

        holder.binding.ivRemove.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects rows removed after binding. It
            // can be -1 for a detached holder, which the activity's getOrNull ignores.
            listener?.onDeleteClick(holder.adapterPosition)
        }

        holder.binding.root.setOnClickListener {
            // Taps on views not hosted by a BaseActivity return here, so neither navigation nor
            // the stat event happens.
            val activity = it.findBaseActivity() ?: return@setOnClickListener
            Router.instance.createRequest(activity, "/userProfile")
                .putExtra("extra_uid", item.userInfo.uid)
                .start()
            BlackListStatEvent(Action.BTN_CLICK).also { event ->
                event.btn.setValue(BlackListStatEvent.Btn.AVATAR)
                event.send()
            }
        }
    }

    /**
     * Implemented by the hosting screen to act on a remove tap, given the row's current adapter
     * position.
     */
    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }
}
