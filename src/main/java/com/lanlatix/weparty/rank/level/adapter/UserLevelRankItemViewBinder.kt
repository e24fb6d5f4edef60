/*
 * Renders one user-level rank row in a multi-type list. The binder inflates the item layout into a
 * ViewHolder and hands each RankListItemData to bindItem. bindItem stores the item for the avatar
 * click handler, fills in the rank text and country flag, then passes the user fields to
 * bindUserInfo. Clicking the avatar opens the user profile route for the stored item's uid.
 */
package com.lanlatix.weparty.rank.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.rank.binding.ItemUserLevelRankBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.RankListItemData

class UserLevelRankItemViewBinder : MultiTypeItemBinder<RankListItemData, UserLevelRankItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemUserLevelRankBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankListItemData) {
        holder.bindItem(item)
    }

    inner class ViewHolder(binding: ItemUserLevelRankBinding) : BindingViewHolder<ItemUserLevelRankBinding>(binding) {

        init {
            // The item is read when the click happens, so a recycled holder opens the row it
            // currently shows. A click before any bind, or with no current activity, does nothing.
            binding.avatar.setContinuousClickListener {
                val item = item
                if (item != null) {
                    val uid = item.uid
                    val activity = AppUtil.getCurrentActivity() ?: return@setContinuousClickListener
                    Router.with(activity, "/userProfile").putLong("extra_uid", uid).navigate()
                }
            }
        }

        private fun bindUserInfo(info: UserInfo?) {
            // With no user info, only the avatar falls back to the default drawable and the name
            // is set empty; the method then returns early.
            if (info == null) {
                binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.nameText.setName("")
                return
            }

            binding.avatar.setImageUrl(info.url)
            binding.nameText.setDisplayNameWithColor(info)
            binding.levelText.text = ResourceUtil.getString(R.string.level_user_level_3, info.level.toString())
            binding.nameplate.setWealthMarks(info.markList)
            val userWealthLevelInfo = info.userWealthLevelInfo
            // The signature view is shown only when wealth level info exists. It combines the
            // user's wealthLevel with that info's signatureUrl.
            if (userWealthLevelInfo == null) {
                binding.signatureView.setGone()
            } else {
                binding.signatureView.setVisible()
                binding.signatureView.updateWealthLevel(info.wealthLevel, userWealthLevelInfo.signatureUrl)
            }
        }

        /**
         * Set on every bind and read by the avatar click handler; it stays null until the first
         * bind.
         */
        var item: RankListItemData? = null
        fun bindItem(item: RankListItemData) {
            this.item = item
            binding.rankText.text = "${item.userRank}"
            // A flag string that is null or empty hides the flag view.
            if (item.countryFlag.isNullOrEmpty()) {
                binding.countryFlag.setGone()
            } else {
                binding.countryFlag.setVisible()
                binding.countryFlag.setImageUrl(item.countryFlag)
            }
            bindUserInfo(item.userInfo)
        }
    }
}
