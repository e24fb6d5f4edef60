/*
 * Lets the user step through the options from getPlayerCountOptions with minus and plus buttons,
 * showing the chosen value and writing it back with setGameModeAndCount. currentIndex is the
 * shared position, and updateBetDisplay applies it to the view model, the text and the buttons.
 * onCreate syncs the index first, then observes game-mode changes, then starts a load.
 */
package com.lanlatix.weparty.ludo.comp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.util.click.setClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.ludo.databinding.LudoBetCountBinding
import ludo.viewmodel.LudoViewModel2

class BetsChooseComp(lifecycleOwner: LifecycleOwner, private val binding: LudoBetCountBinding) :
    ViewComponent(lifecycleOwner) {

    private var currentIndex = 0 // 当前选中的下注档位索引

    /**
     * Resolved from the host activity on first use, so it must not be read before the component
     * has one.
     */
    private val ludoViewModel: LudoViewModel2? by lazyUnsynchronized {
        LudoModule.observeStatus(requireHostActivity())
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        initData()
    }

    private fun initViews() {
        syncIndexWithBet()
        binding.ivMinus.setClickListener { decrementIndex() }
        binding.ivPlus.setClickListener { incrementIndex() }
    }

    private fun observeViewModel() {
        ludoViewModel?.gameModeLiveData?.observe(viewLifecycleOwner) {
            getBetCoins()
        }
    }

    private fun initData() {
        getBetCoins()
    }

    /** The load observed last; each read of errorLiveData starts a new load with a new LiveData. */
    private var betCoinsLiveData: LiveData<*>? = null

    private fun getBetCoins() {
        // Removing the previous observer keeps repeated calls from stacking observers, and the
        // also keeps the new LiveData so the next call can remove it.
        betCoinsLiveData?.removeObservers(viewLifecycleOwner)
        ludoViewModel?.errorLiveData?.also { betCoinsLiveData = it }?.observe(viewLifecycleOwner) {
            if (it is DataResource.Success) {
                // 成功后按当前档位同步索引
                ludoViewModel?.getPlayerCountOptions()?.let { betCoins ->
                    val betCoinId = ludoViewModel?.roomCapacity
                    // For options [2, 4], a roomCapacity of 4 gives index 1, while 3 or null gives
                    // -1 and falls back to 0.
                    val newIndex = betCoins.indexOf(betCoinId)
                        .takeIf { newIndex -> newIndex != -1 }
                        ?: 0 // 未找到时默认第一档
                    currentIndex = newIndex
                    updateBetDisplay()
                }
            }
        }
    }

    private fun incrementIndex() {
        currentIndex++
        updateBetDisplay()
    }

    private fun decrementIndex() {
        currentIndex--
        updateBetDisplay()
    }

    private fun syncIndexWithBet() {
        // A roomCapacity missing from the options yields -1 here, so updateBetDisplay writes
        // nothing and, with a non-empty list, enables only plus.
        currentIndex = ludoViewModel?.getPlayerCountOptions()
            ?.indexOf(ludoViewModel?.roomCapacity ?: 0) ?: 0
        updateBetDisplay()
    }

    private fun updateBetDisplay() {
        val list = ludoViewModel?.getPlayerCountOptions() ?: emptyList()
        if (currentIndex in list.indices) {
            val newBetCount = list[currentIndex]
            ludoViewModel?.let { it.setGameModeAndCount(it.getGameMode(), newBetCount) }
            binding.tvCoinsCount.text = "$newBetCount"
        }
        // With three options, index 0 disables minus and index 2 disables plus. An empty list
        // disables both, since size - 1 is -1, so clicks cannot move the index out of range.
        setMinusEnabled(currentIndex > 0)
        setPlusEnabled(currentIndex < list.size - 1)
    }

    private fun setPlusEnabled(enabled: Boolean) {
        binding.ivPlus.isEnabled = enabled
    }

    private fun setMinusEnabled(enabled: Boolean) {
        binding.ivMinus.isEnabled = enabled
    }
}
