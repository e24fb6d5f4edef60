/*
 * Lists reward rows for an official message, each an OfficialRewardItemBinding inside a
 * SessionMessageViewHolder. setItems replaces the whole list and then rebinds all rows.
 * onBindViewHolder loads the item's url into the photo and sets a label from buildRewardText. The
 * title is hidden when that label is empty.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sentinel.isMinusOneText
import app.util.resource.ResourceUtil
import activity.setVisibleOrGone
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.message.datasource.RewardItem
import message.binding.OfficialRewardItemBinding

internal class RewardListAdapter : RecyclerView.Adapter<SessionMessageViewHolder>() {

    /**
     * Never null; setItems replaces it with a new list and does not change it in place.
     */
    private var items: ArrayList<RewardItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionMessageViewHolder {
        return SessionMessageViewHolder(
            OfficialRewardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SessionMessageViewHolder, position: Int) {
        val item = items[position]
        val binder = holder.binding
        binder.photo.setImageURI(item.url)
        val rewardText = buildRewardText(item)
        binder.title.text = rewardText
        binder.title.setVisibleOrGone(rewardText.isNotEmpty())
    }

    /**
     * Picks one label by priority: giftExpiredDay, then num, then title. For example, an empty
     * giftExpiredDay and a num of "3" give commonui_count with "3", and the title is ignored. When
     * isMinusOneText is true, giftExpiredDay shows the permanent string instead of a day count.
     * All fields empty gives "", which hides the title.
     */
    private fun buildRewardText(item: RewardItem): String {
        return when {
            item.giftExpiredDay.isNotEmpty() -> {
                when {
                    item.giftExpiredDay.isMinusOneText() -> ResourceUtil.getString(R.string.commonui_permanent)
                    else -> ResourceUtil.getString(R.string.commonui_days, item.giftExpiredDay)
                }
            }
            item.num.isNotEmpty() -> ResourceUtil.getString(R.string.commonui_count, item.num)
            item.title.isNotEmpty() -> item.title
            else -> ""
        }
    }

    fun setItems(items: List<RewardItem>?) {
        // A null or empty input gives a fresh empty list. Otherwise the items are copied, so later
        // changes to the caller's list do not reach the adapter until setItems is called again.
        this.items = if (items.isNullOrEmpty()) {
            ArrayList()
        } else {
            ArrayList(items)
        }
        // Rebinds every row without diffing, because the whole list may have changed.
        notifyDataSetChanged()
    }
}
