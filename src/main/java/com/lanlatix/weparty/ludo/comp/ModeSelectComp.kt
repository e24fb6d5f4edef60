/*
 * Drives the Ludo game-mode picker. Each selectable mode is mapped to its background view, label
 * and style resources, and the view model's current mode decides which entry is drawn as selected.
 * onCreate builds the map and click handlers first, then subscribes to the view model's mode
 * LiveData, so each later mode change restyles the entries. Clicks never restyle directly; they
 * only call setGameMode and rely on the observer. For team games the survive entry is hidden and
 * left out of the map, and a survive selection is reset to classic.
 */
package com.lanlatix.weparty.ludo.comp

import activity.setGone
import activity.setVisible
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import app.util.click.setClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.R
import com.lanlatix.weparty.gamehub.ludo.R as LudoR
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import com.lanlatix.weparty.module.gamehub.ludo.data.GameRuleTab
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import app.ludo.databinding.LudoModeSelectBinding
import app.common.data.lazyUnsynchronized
import resource.toColor as getColorByRes
import resource.toResString as getStringRes
import ludo.viewmodel.LudoViewModel2

class ModeSelectComp(
    lifecycleOwner: LifecycleOwner,
    private val binding : LudoModeSelectBinding
) : ViewComponent(lifecycleOwner) {
    /**
     * Resolved lazily from the host activity on first use and may be null; then every call through
     * it is skipped, so clicks do nothing and no observer is registered.
     */
    private val ludoViewModel: LudoViewModel2? by lazyUnsynchronized { LudoModule.observeStatus(requireHostActivity()) }

    /**
     * Only modes stored here get styled; both style helpers silently return for a mode missing
     * from the map.
     */
    private val modeDataMap = hashMapOf<LudoGameMode, ModeData>()

    private data class ModeData(
        val bgView : View,
        val tvMode : AppCompatTextView,
        @DrawableRes val normalBgResId: Int,
        @DrawableRes val selectedBgResId: Int,
        val normalTextColor: Int,
        val selectedTextColor: Int,
        val gameRuleTab: GameRuleTab
    )

    private fun observeViewModel() {
        // The non-null assertion means a null value posted to gameModeLiveData throws here instead
        // of being ignored.
        ludoViewModel?.gameModeLiveData?.observe(viewLifecycleOwner) { updateSelection(it!!) }
    }

    private fun initViews() {
        val normalTextColor = R.color.white.getColorByRes()
        val selectedTextColor = R.color.color_FFFFF882.getColorByRes()
        modeDataMap[LudoGameMode.CLASSIC] = ModeData(
            binding.modeClassic.containerLayout,
            binding.modeClassic.modeText,
            LudoR.drawable.ludo_mode_normal_ic,
            LudoR.drawable.ludo_mode_selected_ic,
            normalTextColor,
            selectedTextColor,
            GameRuleTab.CLASSIC
        )

        modeDataMap[LudoGameMode.QUICK] = ModeData(
            binding.modeQuick.containerLayout,
            binding.modeQuick.modeText,
            LudoR.drawable.ludo_mode_normal_ic,
            LudoR.drawable.ludo_mode_selected_ic,
            normalTextColor,
            selectedTextColor,
            GameRuleTab.QUICK
        )

        // This check runs before the initial selection below reads the mode, so a team game never
        // starts with survive highlighted, and survive never enters the map.
        if (ludoViewModel?.getGameType() == LudoGameType.TEAM) {
            // Team games have no survive mode: hide it and fall back to classic
            binding.surviveModel.root.setGone()
            if (ludoViewModel?.getGameMode() == LudoGameMode.SURVIVE) {
                ludoViewModel?.setGameMode(LudoGameMode.CLASSIC)
            }
        } else {
            modeDataMap[LudoGameMode.SURVIVE] = ModeData(
                binding.surviveModel.containerLayout,
                binding.surviveModel.modeText,
                LudoR.drawable.ludo_mode_normal_ic,
                LudoR.drawable.ludo_mode_selected_ic,
                normalTextColor,
                selectedTextColor,
                GameRuleTab.SURVIVE
            )
            binding.surviveModel.root.setVisible()
        }

        val gameMode = ludoViewModel?.getGameMode()
        // A null view model or null mode falls back to highlighting classic.
        updateSelection(gameMode ?: LudoGameMode.CLASSIC)
        binding.modeClassic.modeText.text = LudoR.string.ludo_classic_mode.getStringRes()
        binding.modeQuick.modeText.text = LudoR.string.ludo_quick_mode.getStringRes()
        binding.surviveModel.modeText.text = LudoR.string.ludo_survive_mode.getStringRes()

        binding.modeClassic.root.setClickListener {
            ludoViewModel?.setGameMode(LudoGameMode.CLASSIC)
        }

        binding.modeQuick.root.setClickListener {
            ludoViewModel?.setGameMode(LudoGameMode.QUICK)
        }

        // The listener is attached even in team games, where the survive view has just been made
        // gone.
        binding.surviveModel.root.setClickListener {
            ludoViewModel?.setGameMode(LudoGameMode.SURVIVE)
        }
    }

    private fun applySelectedStyle(ludoGameMode: LudoGameMode) {
        val modeData = modeDataMap[ludoGameMode] ?: return
        modeData.bgView.setBackgroundResource(modeData.selectedBgResId)
        modeData.tvMode.setTextColor(modeData.selectedTextColor)
    }

    private fun applyNormalStyle(ludoGameMode: LudoGameMode) {
        val modeData = modeDataMap[ludoGameMode] ?: return
        modeData.bgView.setBackgroundResource(modeData.normalBgResId)
        modeData.tvMode.setTextColor(modeData.normalTextColor)
    }

    private fun updateSelection(ludoGameMode: LudoGameMode) {
        // Walks every enum entry rather than the map, relying on the helpers' early return for
        // entries not in the map, such as survive in team games. For example, selecting QUICK with
        // three mapped modes gives CLASSIC and SURVIVE the normal style and QUICK the selected
        // one.
        LudoGameMode.entries.forEach {
            if (it != ludoGameMode) {
                applyNormalStyle(it)
            } else {
                applySelectedStyle(it)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The map must be filled before the observer is registered, because a mode delivered
        // earlier would find no entries to style.
        initViews()
        observeViewModel()
    }
}
