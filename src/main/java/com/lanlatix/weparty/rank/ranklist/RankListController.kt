/*
 * Routes rank screen updates to one of two pairs of top-three and bottom delegates, chosen by
 * mode. switchMode stores the mode and shows one pair while hiding the other. The other methods
 * read mode to pick their pair, so switchMode should run before them. A mode of 50 selects the
 * game pair, and any other value selects the normal pair.
 */
package com.lanlatix.weparty.rank.ranklist

import androidx.fragment.app.Fragment
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.ranklist.topthree.GameBottomDelegate
import com.lanlatix.weparty.rank.ranklist.topthree.NormalBottomDelegate
import com.lanlatix.weparty.rank.ranklist.topthree.RankTopThreeView
import com.lanlatix.weparty.rank.ranklist.topthree.TopThreeListDelegate
import app.rank.binding.RankMainBinding

/**
 * 主要是布局控制
 */
class RankListController(
    fragment: Fragment,
    binding: RankMainBinding
) {
    private val gameTopThreeDelegate = TopThreeListDelegate(fragment, binding.gameTopThree)
    private val topThreeDelegate = RankTopThreeView(fragment, binding.topThree)
    private val gameBottomDelegate = GameBottomDelegate(binding.myGameRank)
    private val normalBottomDelegate = NormalBottomDelegate(fragment, binding.myRank)

    /**
     * Starts at 1, which routes everything to the normal pair until switchMode changes it.
     */
    var mode = 1

    /**
     * Only the pair for the current mode is configured, so calling this before switchMode leaves
     * the newly shown pair with its earlier options.
     */
    fun updateVisibility(showFlag: Boolean, showDiamond: Boolean) {
        if (mode == 50) {
            gameTopThreeDelegate.setDisplayOptions(showFlag, showDiamond, mode)
            gameBottomDelegate.setShowFlag(showFlag, showDiamond)
        } else {
            topThreeDelegate.setConfig(showFlag, showDiamond, mode)
            normalBottomDelegate.setDisplayOptions(showFlag, showDiamond)
        }
    }

    fun switchMode(newMode: Int) {
        mode = newMode
        if (newMode == 50) {
            gameTopThreeDelegate.show()
            gameBottomDelegate.show()
            topThreeDelegate.hide()
            normalBottomDelegate.hide()
        } else {
            gameTopThreeDelegate.hide()
            gameBottomDelegate.hide()
            topThreeDelegate.show()
            normalBottomDelegate.show()
            // Only the normal bottom delegate receives the mode, which it uses for its background.
            normalBottomDelegate.setRankBackground(newMode)
        }
    }

    fun bindMyRank(rankListItemData: RankListItemData?) {
        if (mode == 50) {
            gameBottomDelegate.updateMyItem(rankListItemData)
        } else {
            normalBottomDelegate.updateMyItem(rankListItemData)
        }
    }

    fun bindRankList(list: List<RankListItemData>) {
        if (mode == 50) {
            gameTopThreeDelegate.bindRankList(list)
        } else {
            topThreeDelegate.bindRankList(list)
        }
    }
}
