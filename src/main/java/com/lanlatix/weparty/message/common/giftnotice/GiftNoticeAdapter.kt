/*
 * Renders gift-notice messages in a multi-type list. onCreateViewHolder inflates the row binding
 * and onBindViewHolder passes each item to the holder's bind. bind parses the message content as
 * sender JSON to fill the time, avatar, short id, name, gift count and gift icon, and wires the
 * check button. The button's click-action JSON is parsed only when tapped, and its url, if any,
 * goes to handleLink with the hosting activity.
 */
package com.lanlatix.weparty.message.common.giftnotice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.util.handleLink
import com.google.gson.reflect.TypeToken
import message.binding.GiftNoticeBinding2
import app.common.data.AppBaseHolder as AppLog
import app.message.model.GiftJumpInfo
import app.message.model.GiftSenderInfo
import ui.diff.GiftNoticeMessageItemData
import app.util.resource.ResourceUtil

class GiftNoticeAdapter : MultiTypeItemBinder<GiftNoticeMessageItemData, GiftNoticeAdapter.GiftNoticeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GiftNoticeViewHolder {
        return GiftNoticeViewHolder(GiftNoticeBinding2.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: GiftNoticeViewHolder, item: GiftNoticeMessageItemData) {
        holder.bind(item)
    }

    inner class GiftNoticeViewHolder(binding: GiftNoticeBinding2) :
        BindingViewHolder<GiftNoticeBinding2>(binding) {

        fun bind(item: GiftNoticeMessageItemData) {
            var senderInfo: GiftSenderInfo? = null
            // If the sender JSON fails to parse, senderInfo stays null. The sender fields are then
            // hidden and the avatar click is cleared by this bind.
            try {
                senderInfo = gson.fromJson<GiftSenderInfo>(
                    item.message.content,
                    object : TypeToken<GiftSenderInfo>() {}.type
                )
            } catch (e: Exception) {
                AppLog.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            }
            binding.tvTime.text = DateUtils2.formatMonthDayTime(item.message.createTime)
            // INVISIBLE keeps the sender views' layout space, so rows without a sender keep the
            // same shape as rows with one.
            val senderVisibility = if (senderInfo != null) View.VISIBLE else View.INVISIBLE
            binding.avatar.visibility = senderVisibility
            binding.tvId.visibility = senderVisibility
            binding.tvName.visibility = senderVisibility
            binding.tvGoodNum.visibility = senderVisibility
            binding.ivGood.visibility = senderVisibility
            // Holders are recycled, so a listener left from an earlier item with a sender would
            // otherwise open that earlier user's profile.
            if (senderInfo == null) binding.avatar.setOnClickListener(null)
            senderInfo?.run {
                binding.avatar.setImageUrl(avatarUrl)
                binding.tvId.text = ResourceUtil.getString(R.string.common_short_id, shortId)
                binding.tvName.setDisplayName(userId, nickname)
                // The count is prefixed with "x", so a goodNum of 3 shows as "x3".
                binding.tvGoodNum.text = "x${goodNum}"
                binding.ivGood.setImageUrl(goodIconUrl)
                binding.avatar.setOnClickListener {
                    // If the row is not inside a base activity, the tap does nothing.
                    val activity = binding.root.findBaseActivity() ?: return@setOnClickListener
                    Router.build(activity, "/userProfile").putExtra("extra_uid", userId).start()
                }
            }

            // This listener is set again on every bind, replacing the one from the previous item,
            // so it always reads this item's click action.
            binding.btnCheck.setOnClickListener {
                val activity = binding.root.findBaseActivity() ?: return@setOnClickListener
                var jumpInfo: GiftJumpInfo? = null
                try {
                    // The JSON is parsed on each tap. A parse failure or a null url leaves the tap
                    // with no effect.
                    jumpInfo = gson.fromJson<GiftJumpInfo>(
                        item.message.clickAction,
                        object : TypeToken<GiftJumpInfo>() {}.type
                    )
                } catch (e: Exception) {
                    AppLog.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                }
                jumpInfo?.run {
                    url?.let { url ->
                        handleLink(activity, url)
                    }
                }
            }
        }
    }
}
