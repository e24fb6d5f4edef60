/*
 * Binds one reward entry per row. Each holder gets a horizontal list with its own adapter when it
 * is created. Each bind then refills that adapter with the item's reward packages and sets the
 * click again. The activity passed in is used only to start navigation.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.model.ActivityRewardInfo
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.message.MessageTimeFormatter
import com.lanlatix.weparty.message.R
import message.binding.OfficialRewardBinding

/**
 * One activity reward of /message_reward, shown as an official message: the activity, its text,
 * when it was given and the rewards in it. A click opens the activity's page.
 */
class RewardInfoViewBinder(
    private val activity: Activity
) : MultiTypeItemBinder<ActivityRewardInfo, BindingViewHolder<OfficialRewardBinding>>() {

    /**
     * The layout manager and adapter are set once per holder, so recycled holders keep them and a
     * bind only swaps the items.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OfficialRewardBinding> {
        val binding = OfficialRewardBinding.inflate(inflater, parent, false)
        binding.rewardList.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        binding.rewardList.adapter = RewardListAdapter()
        return BindingViewHolder(binding)
    }

    /**
     * Runs for every item, recycled holders included, so each view is set again rather than left
     * over from an earlier item.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<OfficialRewardBinding>, item: ActivityRewardInfo) {
        val binding = holder.binding
        binding.avatarView.setActualImageResource(R.drawable.message_official_ic)
        binding.timeLine.text = MessageTimeFormatter.formatMessageTime(item.issueTime)
        binding.msgTitle.text = item.activityName
        binding.msgContent.text = item.content
        (binding.rewardList.adapter as RewardListAdapter).setItems(item.rewardPackageItems)
        // The listener is replaced on every bind, so it captures the current item. An empty url
        // makes the click do nothing.
        binding.msgContentLayout.setOnClickListener {
            if (item.url.isNotEmpty()) {
                // Opens the full-screen web route from the binder's activity and passes the url
                // under the extra_url key.
                Router.createRequest(activity, "/web/full_screen").putExtra("extra_url", item.url).navigate()
            }
        }
    }
}
