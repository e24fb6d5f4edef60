/*
 * Shows a game's entry fee and its per-rank coin rewards as text with the number drawn in a
 * highlight colour. It reads both from a RoomGameViewModel shared with the host activity. onCreate
 * fills the views once from the current game info, then observes gameInfoLiveData so later changes
 * redraw them.
 */
package com.lanlatix.weparty.room.chatroom.page.ludo.comp

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.binding.GameRankCoinBinding
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString

class BetsCountCoinsComp(lifecycleOwner: LifecycleOwner, private val binding: GameRankCoinBinding) : ViewComponent(lifecycleOwner) {

    /**
     * The view model is tied to the host activity's viewModelStore, so other components see the
     * same game state; first access throws if no host activity is attached.
     */
    private val roomGameViewModelLazy = createViewModelLazy(RoomGameViewModel::class, { getHostActivity()!!.viewModelStore }, { RoomViewModelFactory() })

    // Rank -> text view showing that rank's reward
    private val rankCoinViews = hashMapOf<Int, GameTextView>()

    private fun observeViewModel() {
        getRoomGameViewModel().gameInfoLiveData.observe(viewLifecycleOwner) {
            // Null game info gives an empty list, which leaves earlier reward text in place, while
            // the fee drops to 0.
            val rewards = it?.gameRewardInfoList ?: emptyList()
            showRankRewards(rewards)
            showBetsCount(it?.gameFee ?: 0)
        }
    }

    private fun getRoomGameViewModel(): RoomGameViewModel {
        return roomGameViewModelLazy.value
    }

    private fun initViews() {
        val info = getRoomGameViewModel().fetchCurrentGameInfo()
        showBetsCount(info?.gameFee ?: 0)
        // The map has to be filled before showRankRewards runs, or every lookup returns null and
        // nothing is drawn.
        with(rankCoinViews) {
            put(1, binding.tvRank1Coin)
            put(2, binding.tvRank2Coin)
        }
        val rewards = getRoomGameViewModel().fetchCurrentGameInfo()?.gameRewardInfoList ?: emptyList()
        showRankRewards(rewards)
    }

    private fun showRankRewards(rewards: List<GameRewardData>) {
        rewards.forEach {
            val view = rankCoinViews[it.rank]
            // A reward of 0 or less hides the view, though its text is still set.
            view?.isVisible = it.reward > 0
            val langText = getString(R.string.room_game_rank_coins_count, it.rank, it.reward)
            val builder = SpannableStringBuilder(langText).apply {
                val color = getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF882)
                // This colours the reward's digits, for example "500", wherever they appear in the
                // formatted string.
                setSpanOnText(ForegroundColorSpan(color), it.reward.toString())
            }
            view?.text = builder
        }
    }

    private fun showBetsCount(betsCount: Long) {
        val langText = getString(R.string.room_game_bets_coins_count, betsCount)
        binding.tvBetCount.text = SpannableStringBuilder(langText).apply {
            val color = getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF882)
            setSpanOnText(ForegroundColorSpan(color), betsCount.toString())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initViews runs before observing so that the rank map exists when the LiveData delivers
        // its value.
        initViews()
        observeViewModel()
    }
}
