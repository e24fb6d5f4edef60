/*
 * Lets the player step through the list from getPlayerCountOptions with the minus and plus
 * buttons, showing the chosen value and writing it back with setGameModeAndCount under the current
 * game mode. The view model is taken from the host activity, so its state is shared there.
 * onCreate first aligns the index with roomCapacity; then the first load and each gameModeLiveData
 * change observe errorLiveData, and a Success result repositions the index and refreshes the
 * display.
 */
package com.lanlatix.weparty.ralsatra.comp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ralsatra.databinding.RalsatraBetCountBinding
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.util.click.setClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.gamehub.ralsatra.RalsatraModule

class BetsChooseComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RalsatraBetCountBinding
) : ViewComponent(lifecycleOwner) {
    /**
     * Resolved on first access rather than at construction.
     */
    val ralsatraViewModel by lazyUnsynchronized {
        RalsatraModule.createView(requireHostActivity())
    }
    var currentIndex = 0

    private fun observeViewModel() {
        ralsatraViewModel?.gameModeLiveData?.observe(viewLifecycleOwner) {
            getBetCoins()
        }
    }

    private fun updateBetDisplay() {
        val index = currentIndex
        val coins = ralsatraViewModel?.getPlayerCountOptions().orEmpty()
        // Out-of-range indexes, such as -1 from a failed lookup or a step past either end, leave
        // the stored value and text unchanged and only update the buttons.
        if (index in coins.indices) {
            val bet = coins[index]
            ralsatraViewModel?.let { it.setGameModeAndCount(it.getGameMode(), bet) }
            binding.tvCoinsCount.text = bet.toString()
        }
        // With 3 options, index 0 disables minus and enables plus, while index 2 enables minus and
        // disables plus.
        setMinusEnabled(index > 0)
        setPlusEnabled(index < (coins.size - 1))
    }

    private fun initViews() {
        syncCurrentIndex()
        binding.ivMinus.setClickListener { selectPreviousBet() }
        binding.ivPlus.setClickListener { selectNextBet() }
    }

    private val betCoinsObserver = Observer<Any?> {
            val response = it ?: return@Observer
            if (response is DataResource.Success<*>) {
                val coins = ralsatraViewModel?.getPlayerCountOptions() ?: return@Observer
                val coinsCount = ralsatraViewModel?.roomCapacity
                val index = coins.indexOf(coinsCount)
                // Falls back to the first option when the current amount is not listed
                currentIndex = if (index == -1) 0 else index
                updateBetDisplay()
            }
    }

    /** The load observed last; each read of errorLiveData starts a new load with a new LiveData. */
    private var betCoinsLiveData: LiveData<*>? = null

    fun getBetCoins() {
        // Drops the observer from the previous load so that only the newest one updates
        // currentIndex.
        betCoinsLiveData?.removeObserver(betCoinsObserver)
        betCoinsLiveData = ralsatraViewModel?.errorLiveData?.also { it.observe(viewLifecycleOwner, betCoinsObserver) }
    }

    fun setMinusEnabled(enabled: Boolean) {
        binding.ivMinus.isEnabled = enabled
    }

    fun setPlusEnabled(enabled: Boolean) {
        binding.ivPlus.isEnabled = enabled
    }

    fun selectPreviousBet() {
        currentIndex--
        updateBetDisplay()
    }

    fun selectNextBet() {
        currentIndex++
        updateBetDisplay()
    }

    fun syncCurrentIndex() {
        var index = 0
        val coins = ralsatraViewModel?.getPlayerCountOptions()
        if (coins != null) {
            // indexOf gives -1 when roomCapacity is not listed, so updateBetDisplay then skips the
            // value update.
            index = coins.indexOf(ralsatraViewModel?.roomCapacity ?: 0)
        }
        currentIndex = index
        updateBetDisplay()
    }

    private fun loadBetCoins() {
        getBetCoins()
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        loadBetCoins()
    }
}
