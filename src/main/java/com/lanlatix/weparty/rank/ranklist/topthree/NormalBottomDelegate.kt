/*
 * Renders the signed-in user's own row at the bottom of the non-game rank tabs into a
 * RankItemBinding. Call setRankBackground with the tab index and setDisplayOptions before
 * updateMyItem. The stored useDiamond picks the score icon and showFlag picks whether the flag is
 * shown. The fragment supplies resources for the icon and the activity for navigation. A null item
 * is replaced by a placeholder from the account uid. Nickname, avatar and level views are updated
 * only for real data.
 */
package com.lanlatix.weparty.rank.ranklist.topthree

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.rank.binding.RankItemBinding
import app.util.resource.ResourceUtil
import activity.intToInt as intToDp
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import level.medal.getVipMedalRes

class NormalBottomDelegate(private val fragment: Fragment, private val binding: RankItemBinding) {
    private var useDiamond: Boolean = false
    private var showFlag: Boolean = false

    fun show() {
        binding.root.isVisible = true
    }

    fun hide() {
        binding.root.isVisible = false
    }

    fun setRankBackground(tabIndex: Int) {
        // Tab 1 gives the lion background and tab 2 the rose background. Every other index,
        // including 0 or a negative one, gives the car background.
        val resId = when (tabIndex) {
            1 -> R.drawable.rank_lion_bottom
            2 -> R.drawable.rank_rose_bottom
            else -> R.drawable.rank_car_bottom
        }
        binding.root.background = ResourceUtil.getDrawable(resId)
    }

    fun setDisplayOptions(useDiamond: Boolean, showFlag: Boolean) {
        this.useDiamond = useDiamond
        this.showFlag = showFlag
    }

    fun updateMyItem(item: RankListItemData?) {
        val data = item ?: RankListItemData(
            AccountModule.instance.getUid(), 0L
        )

        // Unlike the game row, the flag here is made visible whenever showFlag is true. It loads
        // countryFlag without checking whether it is empty.
        if (!showFlag) {
            binding.nationalFlag.isVisible = false
        } else {
            binding.nationalFlag.isVisible = true
            binding.nationalFlag.setImageUrl(data.countryFlag)
        }

        binding.rankText.text =
            if (data.userRank > 0) data.userRank.toString() else ResourceUtil.getString(
                R.string.rank_no_ranking
            )
        // The diamond icon comes from this module's resources. The coin icon comes from the app
        // module's R.
        val dic = if (useDiamond) {
            ResourcesCompat.getDrawable(
                fragment.resources, R.drawable.rank_diamond_ic, null
            )
        } else {
            ResourcesCompat.getDrawable(fragment.resources, com.lanlatix.weparty.R.drawable.common_coin_24_ic, null)
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, so it is sized here to
        // 18×18 through intToDp. A null drawable skips this step.
        dic?.setBounds(0, 0, 18.intToDp(), 18.intToDp())
        binding.valueText.setCompoundDrawables(null, null, dic, null)
        // With the placeholder item, this shows whatever score the placeholder was constructed
        // with.
        binding.valueText.text = data.rankScore.toString()
        item?.userInfo?.let {
            binding.nicknameText.setNameWithColor(it)
            binding.avatar.setImageUrl(it.url)

            // Users flagged invisibleRankBoardUser have their SVIP, level and VIP medal views set
            // to gone, so they take no space. Otherwise all three are made visible and bound.
            if (!it.invisibleRankBoardUser) {
                binding.svipLevelView.setVisible()
                binding.userLevelView.setVisible()
                binding.vipTagIcon.setVisible()

                binding.svipLevelView.setLevel(it.sVipLevel)
                binding.userLevelView.showLevel(it.level)

                binding.vipTagIcon.setImageResource(getVipMedalRes(it.vipLevel))
            } else {
                binding.svipLevelView.setGone()
                binding.userLevelView.setGone()
                binding.vipTagIcon.setGone()
            }
        }

        // If the fragment has no activity at click time, the click does nothing. It opens the
        // signed-in account's profile.
        binding.avatar.setContinuousClickListener {
            fragment.activity?.let {
                Router.create(it, "/userProfile")
                    .withParam("extra_uid", AccountModule.instance.getUid())
                    .navigate()
            }
        }
    }
}
