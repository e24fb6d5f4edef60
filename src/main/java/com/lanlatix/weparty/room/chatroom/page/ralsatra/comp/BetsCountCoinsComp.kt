/*
 * Shows the current game's entry fee and the coin rewards for ranks 1 and 2, with each number
 * colored. It reads the game info once on create, then redraws on every gameInfoLiveData change. A
 * missing game counts as fee 0 with no rewards.
 */
package com.lanlatix.weparty.room.chatroom.page.ralsatra.comp

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.zalvovo.data.GameRewardData
import com.lanlatix.weparty.commonui.game.GameTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.binding.GameCoinsBinding
import app.util.resource.ResourceUtil

class BetsCountCoinsComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: GameCoinsBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the host activity's ViewModelStore, so game state is shared across that activity;
     * hostActivity must be set at first use or the !! throws.
     */
    private val roomGameViewModel by createViewModelLazy(RoomGameViewModel::class, { hostActivity!!.viewModelStore }, factoryProducer = { RoomViewModelFactory() })

    private val rankViews = hashMapOf<Int, GameTextView>()

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        val currentGameInfo = roomGameViewModel.fetchCurrentGameInfo()
        updateBetsCount(currentGameInfo?.gameFee ?: 0)
        rankViews[1] = binding.rank1CoinTv
        rankViews[2] = binding.rank2CoinTv
        // This runs after rankViews is filled; before that, every lookup would find no view and no
        // reward text would be set.
        updateRankRewards(roomGameViewModel.fetchCurrentGameInfo()?.gameRewardInfoList ?: emptyList())
    }

    private fun observeViewModel() {
        roomGameViewModel.gameInfoLiveData.observe(viewLifecycleOwner) {
            updateRankRewards(it?.gameRewardInfoList ?: emptyList())
            updateBetsCount(it?.gameFee ?: 0)
        }
    }

    private fun updateRankRewards(list: List<GameRewardData>) {
        list.forEach {
            // A rank other than 1 or 2 finds no view, so its text is built but never shown. A
            // reward of 0 hides the view, for example rank 2 with reward 0. A rank absent from the
            // list keeps its previous text and visibility.
            rankViews[it.rank].let { rankView ->
                rankView?.isVisible = it.reward > 0
                val coinsText = ResourceUtil.getString(R.string.room_game_rank_coins_count, it.rank, it.reward)
                val spannableString = SpannableStringBuilder(coinsText)
                val betsColor = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF882)
                spannableString.setSpanOnText(ForegroundColorSpan(betsColor), it.reward.toString())
                rankView?.text = spannableString
            }
        }
    }

    private fun updateBetsCount(count: Long) {
        val betsCoinsText = ResourceUtil.getString(R.string.room_game_bets_coins_count, count)
        val spannableString = SpannableStringBuilder(betsCoinsText)
        val betsColor = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF882)
        spannableString.setSpanOnText(ForegroundColorSpan(betsColor), count.toString())
        binding.betCountTv.text = spannableString
    }
}
