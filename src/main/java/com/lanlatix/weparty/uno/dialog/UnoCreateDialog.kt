/*
 * Shows the Uno setup dialog and starts or switches the room's game when the user confirms.
 * `onCreate` runs `Router.inject`, which fills `gameType` from the arguments before `initViews`
 * reads it. `initViews` then sets the game type and a default player count on the Uno view model.
 * Confirming either calls `createGame`, just closes when the room already runs Uno with the same
 * settings, or first asks before switching. `createGame` observes the `fetchRocket` result and
 * keeps the confirm button disabled until a result arrives, while the wallet upload size drives
 * the current-coin line.
 */
package com.lanlatix.weparty.uno.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import activity.dp
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized
import app.common.data.Result2.Failure
import app.common.data.Result2.Success
import app.uno.binding.UnoBetDialogBinding
import app.util.click.setClickListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.gamehub.uno.R
import com.lanlatix.weparty.module.gamehub.uno.UnoModule
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.module.gamehub.uno.data.UnoPlayerCount
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.weparty.uno.comp.BetsChooseComp
import viewmodel.ToastHelper
import web.links.WebUrls

class UnoCreateDialog : BaseDialogFragment(R.layout.dialog_room_game_uno_create) {

    private val binding by viewBinding(UnoBetDialogBinding::bind)
    private val unoViewModel by lazy {
        UnoModule.getViewModel(requireActivity())
    }

    private val walletViewModel by lazyUnsynchronized {
        WalletModule.getWalletView(requireActivity())
    }

    /**
     * Raw game type code, 0 by default. The argument binder overwrites it during `onCreate`, and
     * `initViews` closes the dialog when `UnoGameType.fromType` cannot map it.
     */
    var gameType = 0

    fun createGame() {
        val roomModes = RoomModule.getMicModes()
        // Opening a game is refused in lucky-game rooms; only the first value of the mic-mode pair
        // is checked, and the user gets a toast.
        if (roomModes?.first == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            ToastHelper.showToastRes(com.lanlatix.weparty.R.string.room_open_game_fail_for_in_lucky_game)
            return
        }
        // With no owner uid or view model, this returns silently and the confirm button stays
        // enabled.
        val ownerUid = RoomModule.getOwnerUid() ?: return
        val rocketResult = unoViewModel?.fetchRocket(ownerUid) ?: return
        // Disabled to block repeated taps while the request runs; it is re-enabled on every
        // emitted result, even one that is neither `Success` nor `Failure`.
        binding.confirmBtn.isEnabled = false
        rocketResult.observe(viewLifecycleOwner) {
            binding.confirmBtn.isEnabled = true
            if (it is Success) {
                dismiss()
            } else if (it is Failure) {
                // A game-coin shortage opens the wallet's insufficient-funds dialog for game coins
                // instead of the generic failure toast.
                if (it.error is GameCoinNotSufficientError) {
                    // 游戏币不足
                    val ac = activity ?: return@observe
                    WalletModule.showWalletNotSufficientDialog(
                        ac,
                        parentFragmentManager,
                        Currency.GameCoins
                    )
                } else {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    /**
     * Returns true only when the local type, mode and `roomCapacity` match the room's `gameType`,
     * `gameMode` and `gameFee`. Any missing local value counts as different, so confirming will
     * prompt for a switch.
     */
    private fun isGameConfigSame(gameInfo: RoomGameInfo): Boolean {
        val gameHost = unoViewModel ?: return false
        val localGameType = gameHost.getGameType() ?: return false
        if (localGameType.type != gameInfo.gameType) {
            return false
        }
        val localGameMode = gameHost.getGameMode() ?: return false
        if (localGameMode.mode != gameInfo.gameMode) {
            return false
        }
        val localFee = gameHost.roomCapacity
        if (localFee.toLong() != gameInfo.gameFee) {
            return false
        }
        return true
    }

    override fun initViews() {
        super.initViews()
        // An unmappable `gameType` closes the dialog at once and skips all wiring below.
        val safeGameType = UnoGameType.fromType(gameType) ?: run {
            dismiss()
            return
        }
        binding.gameTitleTv.text = Game.getName(Game.UNO)
        unoViewModel?.let {
            it.setGameType(safeGameType)
            // 默认4人模式
            it.setPlayerCount(UnoPlayerCount.PLAYER_4)
        }
        binding.confirmBtn.setClickListener {
            val curGameInfo = RoomModule.getGameInfo()
            // No running game: create directly. Uno already running with equal settings: nothing
            // to change, so just close. Anything else: confirm before replacing the current game.
            if (curGameInfo == null) {
                createGame()
            } else if (curGameInfo.game == Game.UNO.type && isGameConfigSame(curGameInfo)) {
                // 一样的配置
                dismiss()
            } else {
                CommonDialog.Builder()
                    .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_switch_room_game_mode))
                    .setOnConfirm {
                        // Runs only after the user accepts the switch prompt; cancelling leaves
                        // the room's game untouched.
                        createGame()
                    }
                    .setCancelable(true)
                    .show(childFragmentManager)
            }
        }

        BetsChooseComp(this, binding.layoutBetsChoose).attach()

        binding.ruleBtn.setClickListener {
            // 打开规则
            val ac = activity ?: return@setClickListener
            Router.createRequest(ac, "/web/full_screen")
                .withString("extra_url", WebUrls.unoRuleUrl)
                .navigate()
        }
        binding.closeBtn.setClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Resets the wallet view model's upload state when this dialog loads its data.
        walletViewModel?.clearUpload()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // `Success` shows the balance formatted into the current-coin string; `Failure` hides the
        // line entirely.
        walletViewModel?.getUploadSize()?.observe(viewLifecycleOwner) {
            if (it is Success) {
                binding.currentCoinTv.setVisible()
                binding.currentCoinTv.text =
                    ResourceUtil.getString(com.lanlatix.weparty.R.string.common_current_game_coin, it.data.toString())
            } else if (it is Failure) {
                binding.currentCoinTv.setGone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills `gameType` from the arguments here, so the value is set before `initViews` needs
        // the view binding.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // The window is 321 dp wide with wrapped height and a transparent background, so only
            // the layout's own drawing shows. It is centred over a 70% dim.
            setLayout(321.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(0))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.7f
            }
        }
    }
}
