/*
 * Renders the signed-in user's own row at the bottom of a game rank list into a
 * GameRankItemBinding. Call setShowFlag before updateMyItem, because the stored flag decides
 * whether the national flag is shown. When no item is passed, a placeholder built from the account
 * uid fills in, so the rank still gets text. Level, nickname and avatar are rebound only when real
 * data exists.
 */
package com.lanlatix.weparty.rank.ranklist.topthree

import androidx.core.view.isVisible
import app.rank.binding.GameRankItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R

class GameBottomDelegate(private val binding: GameRankItemBinding) {
    /**
     * Read by updateMyItem. It starts false, so the flag stays hidden until setShowFlag is called.
     */
    private var showFlag: Boolean = false

    fun show() {
        binding.root.isVisible = true
    }

    fun hide() {
        binding.root.isVisible = false
    }

    fun setShowFlag(useDiamond: Boolean, showFlag: Boolean) {
        this.showFlag = showFlag
    }

    fun updateMyItem(item: RankListItemData?) {
        // The placeholder is built from the current account's uid, so the flag and rank logic
        // below still has an object to read when the user is not in the list.
        val data = item ?: RankListItemData(
            AccountModule.instance.getUid(), 0L
        )
        binding.root.background = ResourceUtil.getDrawable(R.drawable.rank_game_bottom)

        if (showFlag) {
            if (data.userInfo?.flag.isNullOrEmpty().not()) {
                binding.nationalFlag.isVisible = true
                binding.nationalFlag.setImageUrl(data.userInfo?.flag)
            } else {
                binding.nationalFlag.isVisible = false
            }
        } else {
            binding.nationalFlag.isVisible = false
        }
        // A positive rank prints as a number: rank 5 gives "5". Zero or a negative rank shows the
        // no-ranking string instead.
        binding.rank.text =
            if (data.userRank > 0) data.userRank.toString() else ResourceUtil.getString(
                R.string.rank_no_ranking
            )

        // With a null item the label is left untouched and keeps whatever was bound earlier.
        if (item != null) {
            binding.gameLabel.setLevel(item.level, item.starNum)
        }
        item?.userInfo?.let {
            binding.nickname.setNameWithColor(it)
            binding.avatar.setImageUrl(it.url)
        }

        // This is set again on every update and replaces the earlier listener. It always opens the
        // signed-in account's profile, whatever the item holds.
        binding.avatar.setContinuousClickListener {
            Router.create(binding.root.context, "/userProfile")
                .withParam("extra_uid", AccountModule.instance.getUid())
                .navigate()
        }
    }
}
