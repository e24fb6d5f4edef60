/*
 * Drives a minus and plus stepper that picks a room player count from the view model's option
 * list. Each pick is written back through setGameModeAndCount. betIndex is the shared cursor. The
 * buttons move it by one, and syncBetIndex and getBetCoins reset it from roomCapacity. After each
 * change, updateBetView shows the value and sets which buttons are enabled.
 */
package com.lanlatix.weparty.uno.comp

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.util.click.setClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.gamehub.uno.UnoModule
import app.common.data.LazyUtils
import app.common.data.Result2
import app.uno.binding.UnoBetChooseBinding
import app.uno.UnoGameViewModel

class BetsChooseComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: UnoBetChooseBinding
) :
    ViewComponent(lifecycleOwner) {

    private var betIndex = 0


    private val unoViewModel: UnoGameViewModel? by LazyUtils.lazyUnsynchronized {
        UnoModule.unoService.getUnoViewModel(requireHostActivity())
    }

    /** The load observed last; each read of errorLiveData starts a new load with a new LiveData. */
    private var betCoinsLiveData: LiveData<*>? = null

    private fun getBetCoins() {
        // Once the options have loaded successfully, select the current value (or the first one)
        betCoinsLiveData?.removeObservers(viewLifecycleOwner)
        // Keeping the observed LiveData lets the next call detach it first, so only the latest one
        // stays observed.
        unoViewModel?.errorLiveData?.also { betCoinsLiveData = it }?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success<*>) {
                unoViewModel?.getPlayerCountOptions()?.let { list ->
                    val index = list.indexOf(unoViewModel?.roomCapacity)
                    // A capacity not in the list falls back to the first option. For example,
                    // capacity 5 with options [2, 4, 6] gives index 0.
                    betIndex = if (index == -1) 0 else index
                    updateBetView()
                }
            }
        }
    }


    private fun setMinusEnabled(enabled: Boolean) {
        binding.ivMinus.isEnabled = enabled
    }

    private fun setPlusEnabled(enabled: Boolean) {
        binding.ivPlus.isEnabled = enabled
    }

    private fun initBetCoins() {
        getBetCoins()
    }

    private fun decreaseBet() {
        betIndex--
        updateBetView()
    }

    private fun observeViewModel() {
        unoViewModel?.gameModeLiveData?.observe(viewLifecycleOwner) {
            getBetCoins()
        }
    }

    private fun increaseBet() {
        betIndex++
        updateBetView()
    }

    private fun syncBetIndex() {
        // Here a missing capacity leaves betIndex at -1. Nothing is shown or set until plus moves
        // it to 0.
        betIndex = unoViewModel?.getPlayerCountOptions()?.indexOf(unoViewModel?.roomCapacity ?: 0) ?: 0
        updateBetView()
    }

    private fun updateBetView() {
        val index = betIndex
        val list = unoViewModel?.getPlayerCountOptions() ?: emptyList()
        // An out-of-range index updates only the button states, not the text or the view model.
        if (index >= 0 && index < list.size) {
            val star = list[index]
            unoViewModel?.let { it.setGameModeAndCount(it.getGameMode(), star) }
            binding.tvCoinsCount.text = star.toString()
        }
        // With three options, index 0 disables minus and index 2 disables plus. An empty list
        // disables both.
        setMinusEnabled(index > 0)
        setPlusEnabled(index < list.size - 1)
    }

    private fun initViews() {
        syncBetIndex()
        binding.ivMinus.setClickListener {
            decreaseBet()
        }
        binding.ivPlus.setClickListener {
            increaseBet()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        initBetCoins()
    }

}
