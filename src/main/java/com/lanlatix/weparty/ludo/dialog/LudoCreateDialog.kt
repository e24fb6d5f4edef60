/*
 * Lets the user set up and start a Ludo game in the current room. initViews turns the injected
 * gameType into a LudoGameType, fills the title, writes the default type and player count to the
 * Ludo view model, and attaches the mode, magic and bet components. On confirm, the room's cached
 * game info picks the path: with no cache the game is created at once, an identical Ludo setup
 * just closes the dialog, and any other setup first asks for confirmation. createGame observes the
 * game-state result, closing on success and showing a wallet or failure prompt otherwise. A
 * separate wallet observer shows or hides the coin balance label.
 */
package com.lanlatix.weparty.ludo.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.gamehub.ludo.databinding.DialogRoomGameLudoCreateBinding
import com.lanlatix.weparty.ludo.comp.BetsChooseComp
import com.lanlatix.weparty.ludo.comp.MagicCheckComp
import com.lanlatix.weparty.ludo.comp.ModeSelectComp
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import com.lanlatix.weparty.module.gamehub.ludo.data.GameRuleTab
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoPlayerCount
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.GameCoinNotSufficientError
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyInit
import app.util.click.setClickListener as click
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setGone
import activity.setVisible
import activity.dp
import web.links.WebUrls

class LudoCreateDialog : BaseDialogFragment(R.layout.dialog_room_game_ludo_create) {

    /**
     * Filled from arguments by Router.inject in onCreate. initViews closes the dialog when
     * LudoGameType.fromType finds no match for this value.
     */
    var gameType: Int = 0

    private val binding by viewBinding(DialogRoomGameLudoCreateBinding::bind)

    /**
     * May be null, and every use goes through a safe call, so without a view model createGame
     * returns early and the config checks compare nulls.
     */
    private val ludoViewModel by lazy {
        LudoModule.observeStatus(requireActivity())
    }

    private val walletViewModel by lazyInit {
        WalletModule.getWalletView(requireActivity())
    }

    private fun createGame() {
        val mode = RoomModule.getMicModes()
        // Only the first value of the mic-mode pair is checked. A room in lucky-game mode shows a
        // toast and never reaches game creation.
        if (mode?.first == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            ToastHelper.showToastRes(com.lanlatix.weparty.R.string.room_open_game_fail_for_in_lucky_game)
            return
        }
        // If the owner uid or the view model is missing, the method returns before the button is
        // disabled, so nothing changes on screen.
        val gameState = ludoViewModel?.observeGameState(RoomModule.getOwnerUid() ?: return) ?: return
        // Stays disabled until the first state result arrives, so repeated taps can't stack
        // requests while one is pending.
        binding.confirmBtn.isEnabled = false
        gameState.observe(viewLifecycleOwner) {
            binding.confirmBtn.isEnabled = true
            when (it) {
                is Result2.Success -> {
                    dismiss()
                }
                is Result2.Failure -> {
                    // Low game coins open the wallet top-up prompt instead of the generic failure
                    // toast. If the activity is already gone, nothing is shown.
                    if (it.error is GameCoinNotSufficientError) {
                        WalletModule.showWalletNotSufficientDialog(activity ?: return@observe, parentFragmentManager, Currency.GameCoins)
                        return@observe
                    }
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    /**
     * All four checks must hold. Room capacity is compared with the cached gameFee as a Long. In
     * SURVIVE mode the magic mode is ignored: a SURVIVE cache with a different magic mode still
     * counts as the same.
     */
    private fun isGameConfigSame(cache: RoomGameInfo): Boolean {
        return ludoViewModel?.getGameType()?.type == cache.gameType &&
            ludoViewModel?.getGameMode()?.mode == cache.gameMode &&
            ludoViewModel?.roomCapacity?.toLong() == cache.gameFee &&
            (ludoViewModel?.getGameMode()?.mode == LudoGameMode.SURVIVE.mode ||
                ludoViewModel?.getMagicMode()?.mode == cache.gameMagicMode)
    }

    override fun initViews() {
        super.initViews()

        var gameTitle = Game.getGameName(Game.LUDO)

        val game = LudoGameType.fromType(gameType)
        if (game == null) {
            dismiss()
            return
        }

        // Only TEAM adds a space and the team label to the base Ludo name. Every other type shows
        // the base name alone.
        binding.gameTitleTv.text = when (game) {
            LudoGameType.TEAM -> {
                gameTitle += " " + ResourceUtil.getString(R.string.ludo_team)
                gameTitle
            }
            else -> {
                gameTitle
            }
        }

        ludoViewModel?.setGameType((game))

        // The player count is always reset to four when the views are built.
        ludoViewModel?.setPlayerCount(LudoPlayerCount.PLAYER_4)

        binding.confirmBtn.click {
            val cache = RoomModule.getGameInfo()
            if (cache == null) {
                createGame()
                return@click
            }
            // Closing without recreating happens only when the cached game is Ludo and its
            // settings match. A different game or setup goes through the switch-confirmation
            // dialog.
            if (cache.game == Game.LUDO.type && isGameConfigSame(cache)) {
                dismiss()
                return@click
            }
            CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_switch_room_game_mode))
                    .setOnConfirm {
                        createGame()
                    }
                    .setCancelable(true)
                    .show(childFragmentManager)
        }

        // 游戏模式
        ModeSelectComp(this, binding.layoutModeSelect).attach()

        // 魔法
        MagicCheckComp(this, binding.layoutMagic).attach()

        // 押注
        BetsChooseComp(this, binding.layoutBetsChoose).attach()

        binding.ruleBtn.click {
            activity?.let {
                // The rule page's index query comes from the rule tab mapped from the current game
                // mode.
                Router.createRequest(it, "/web/full_screen")
                    .withString("extra_url", WebUrls.ludoRuleUrl + "?index=${GameRuleTab.getTabByLudoGameMode(ludoViewModel?.getGameMode()).tab}")
                    .navigate()
            }
        }
        binding.closeBtn.click {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel?.clearUpload()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Success shows the label with the coin value. Failure hides the label entirely.
        walletViewModel?.getUploadSize()?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    binding.currentCoinTv.setVisible()
                    binding.currentCoinTv.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_current_game_coin, it.data.toString())
                }
                is Result2.Failure -> {
                    binding.currentCoinTv.setGone()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: android.view.Window) {
        super.resetWindowAttributes(window)
        // The width is 321 dp, and the height wraps the content.
        window.setLayout(321.dp, WindowManager.LayoutParams.WRAP_CONTENT)
        // A zero-colour drawable makes the window background transparent.
        window.setBackgroundDrawable(ColorDrawable(0))
        // The window is centred horizontally, offset 120 dp down from the top, and dims what is
        // behind it by 0.7.
        window.attributes = window.attributes.apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            y = 120.dp
            dimAmount = 0.7f
        }
    }
}
