/*
 * Binds the session-list row for pending family join requests, using the same row layout as the
 * common message rows. It sets a fixed title, an empty preview and time, and the request count as
 * a dot, hides the gift and the mark, and turns swiping off. A tap starts FamilyJoinApplyActivity
 * from the base activity found through the clicked view, and does nothing when none is found.
 */
package com.lanlatix.weparty.message.sessionlist

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import activity.findBaseActivity
import activity.setGone
import app.message.model.SessionListFamilyNew
import app.util.resource.ResourceUtil
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.apply.FamilyJoinApplyActivity
import message.binding.OfficialRewardListItemBinding

/**
 * Session list row of the requests to join the family (for its owner and admins), with their
 * number; it opens the list of requests, where they are agreed or rejected.
 */
class FamilyNewItemViewBinder(
    val activity: Activity?,
    val lifecycleOwner: LifecycleOwner?
) : MultiTypeItemBinder<SessionListFamilyNew, BindingViewHolder<OfficialRewardListItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OfficialRewardListItemBinding> {
        return BindingViewHolder(OfficialRewardListItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Each field is reset on every bind, because holders of this layout are recycled between
     * items.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<OfficialRewardListItemBinding>, item: SessionListFamilyNew) {
        val binding = holder.binding
        binding.name.text = ResourceUtil.getString(R.string.family_apply_to_join)
        binding.msg.text = ""
        binding.time.text = ""
        binding.msgNum.applyDot(NumDot(item.count))
        // The gift icon is hidden here, while the common message row shows it.
        binding.gift.setGone()
        binding.mark.setGone()
        binding.root.setSwipeEnabled(false)
        binding.chatItem.setOnClickListener { view ->
            view.findBaseActivity()?.let { it.startActivity(Intent(it, FamilyJoinApplyActivity::class.java)) }
        }
    }
}
