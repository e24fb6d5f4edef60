/*
 * Shows the current room game's entry fee and its reward coins per rank, with each number drawn in
 * a highlight color. On creation it renders once from a direct fetch of the game info, then
 * renders again each time the shared game-info LiveData emits. Rank rows are found through a map
 * filled during that first pass, so ranks with no mapped view are skipped.
 */
package com.lanlatix.weparty.room.chatroom.page.uno.comp

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.room.binding.GameCoinsBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class BetsCountCoinsComp(lifecycleOwner: LifecycleOwner, private val binding: GameCoinsBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the host activity's store, so other components in that activity share this view
     * model; hostActivity must be non-null at first access.
     */
    private val roomGameViewModel by createViewModelLazy(RoomGameViewModel::class, storeProducer = { hostActivity!!.viewModelStore}, factoryProducer = { RoomViewModelFactory() })

    // Rank number -> view that shows the reward coins for that rank
    private val rankCoinViews = HashMap<Int, GameTextView>()

    override fun onCreate() {
        super.onCreate()
        // Runs before observing so the rank views are registered before any emitted value is
        // rendered.
        initData()
        observeViewModel()
    }

    private fun observeViewModel() {
        roomGameViewModel.gameInfoLiveData.observe(viewLifecycleOwner) { gameInfo ->
            renderRankCoins(gameInfo?.gameRewardInfoList.orEmpty())
            // A null game info shows a fee of 0.
            renderBetsCoins(gameInfo?.gameFee ?: 0)
        }
    }

    private fun initData() {
        val gameInfo = roomGameViewModel.fetchCurrentGameInfo()
        renderBetsCoins(gameInfo?.gameFee ?: 0)

        rankCoinViews[1] = binding.rank1CoinTv
        rankCoinViews[2] = binding.rank2CoinTv

        // Must come after the map is filled; earlier, every lookup would return null and nothing
        // would render.
        renderRankCoins(roomGameViewModel.fetchCurrentGameInfo()?.gameRewardInfoList.orEmpty())
    }

    private fun renderRankCoins(rewardList: List<GameRewardData>) {
        rewardList.forEach { rank ->
            val rankCoinsViews = rankCoinViews[rank.rank]
            // A reward of 0 hides the row, though its text is still set below.
            rankCoinsViews?.isVisible = rank.reward > 0
            val content = ResourceUtil.getString(R.string.room_game_rank_coins_count, rank.rank, rank.reward)
            val spannable = SpannableStringBuilder(content)
            val color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF882)
            // The span targets the reward's digits, e.g. a reward of 500 highlights "500" in the
            // formatted text.
            spannable.setSpanOnText(ForegroundColorSpan(color), rank.reward.toString())
            rankCoinsViews?.text = spannable
        }
    }

    private fun renderBetsCoins(count: Long) {
        val content = ResourceUtil.getString(R.string.room_game_bets_coins_count, count)
        val spannable = SpannableStringBuilder(content)
        val color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF882)
        spannable.setSpanOnText(ForegroundColorSpan(color), count.toString())
        binding.betCountTv.text = spannable
    }
}
