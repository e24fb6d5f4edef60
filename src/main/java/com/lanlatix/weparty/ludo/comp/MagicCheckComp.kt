/*
 * Shows two check rows, for magic dice and power dice, in the Ludo mode-pairing layout, and lets
 * at most one of them be on at a time. On creation it reads the current magic mode from the
 * module's view model to mark a row as selected. It then wires each row's check area to toggle the
 * mode and each help icon to open a web rules page. It also watches the game mode and hides the
 * whole block in SURVIVE. The selection is held in the view model, and the rows' isSelected flags
 * only mirror it through updateSelectedState.
 */
package com.lanlatix.weparty.ludo.comp

import activity.dp
import activity.setGone
import activity.setVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import app.util.click.setClickListener
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import com.lanlatix.weparty.module.gamehub.ludo.data.GameRuleTab
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoMagicMode
import app.common.data.lazyUnsynchronized
import app.ludo.databinding.LudoModePairBinding
import app.util.resource.ResourceUtil
import web.links.WebUrls

class MagicCheckComp(lifecycleOwner: LifecycleOwner, val binding: LudoModePairBinding) : ViewComponent(lifecycleOwner) {

    /**
     * Resolved on first use, once a host activity exists, and the result may be null; when it is
     * null, reads fall back to CLOSE and writes are skipped.
     */
    private val ludoViewModel by lazyUnsynchronized {
        LudoModule.observeStatus(requireHostActivity())
    }

    private fun initViews() {
        // A null view model gives CLOSE, so both rows start unselected.
        val selectedMode = ludoViewModel?.getMagicMode() ?: LudoMagicMode.CLOSE
        updateSelectedState(selectedMode)

        binding.modeMagic.tvMagic.text = ResourceUtil.getString(R.string.ludo_magic)
        TextViewCompat.setCompoundDrawablesRelative(
            binding.modeMagic.tvMagic,
            ResourceUtil.getDrawable(R.drawable.ludo_match_magic_dice_ic).apply {
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so a 20dp
                // square is set here first.
                setBounds(0, 0, 20.dp, 20.dp)
            },
            null,
            null,
            null
        )
        binding.modeMagic.lCheck.setClickListener {
            toggleMode(LudoMagicMode.MAGIC)
        }
        binding.modeMagic.ivHelp.setClickListener {
            openRules(LudoMagicMode.MAGIC)
        }

        binding.modePower.tvMagic.text = ResourceUtil.getString(R.string.ludo_power)
        TextViewCompat.setCompoundDrawablesRelative(
            binding.modePower.tvMagic,
            ResourceUtil.getDrawable(R.drawable.ludo_match_power_dice_ic).apply {
                setBounds(0, 0, 20.dp, 20.dp)
            },
            null,
            null,
            null
        )
        binding.modePower.lCheck.setClickListener {
            toggleMode(LudoMagicMode.POWER)
        }
        binding.modePower.ivHelp.setClickListener {
            openRules(LudoMagicMode.POWER)
        }
    }

    /**
     * CLOSE clears both rows, while MAGIC or POWER selects exactly that row and clears the other.
     */
    fun updateSelectedState(gameMode: LudoMagicMode) {
        when(gameMode) {
            LudoMagicMode.CLOSE -> {
                binding.modeMagic.lCheck.isSelected = false
                binding.modePower.lCheck.isSelected = false
            }
            LudoMagicMode.MAGIC -> {
                binding.modeMagic.lCheck.isSelected = true
                binding.modePower.lCheck.isSelected = false
            }
            LudoMagicMode.POWER -> {
                binding.modeMagic.lCheck.isSelected = false
                binding.modePower.lCheck.isSelected = true
            }
        }
    }

    private fun observeViewModel() {
        // The block is hidden only for SURVIVE, and every other game mode shows it again.
        ludoViewModel?.gameModeLiveData?.observe(viewLifecycleOwner) { gameMode ->
            if (gameMode == LudoGameMode.SURVIVE) {
                binding.root.setGone()
            } else {
                binding.root.setVisible()
            }
        }
    }

    fun toggleMode(magicMode: LudoMagicMode) {
        var selectMode = magicMode
        val gameMode = ludoViewModel?.getMagicMode() ?: LudoMagicMode.CLOSE
        // Tapping the active mode turns it off: with MAGIC on, tapping MAGIC gives CLOSE, but
        // tapping POWER switches straight to POWER.
        if (gameMode == magicMode) {
            selectMode = LudoMagicMode.CLOSE
        }

        // 设置状态
        ludoViewModel?.setMagicMode(selectMode)
        updateSelectedState(selectMode)
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
    }

    fun openRules(ruleType: LudoMagicMode) {
        // Does nothing if there is no host activity to start the route from.
        val context = hostActivity ?: return
        val tab = when(ruleType) {
            // CLOSE has no rules tab of its own and opens the MAGIC tab.
            LudoMagicMode.CLOSE, LudoMagicMode.MAGIC -> GameRuleTab.MAGIC
            LudoMagicMode.POWER -> GameRuleTab.POWER
        }
        // The chosen tab's value is appended as the index query parameter of the rules URL, which
        // opens in the full-screen web route.
        Router.build(context, "/web/full_screen")
            .withString("extra_url", "${WebUrls.ludoRuleUrl}?index=${tab.tab}")
            .start()
    }
}
