/*
 * Lets a user set up and start a Ralsatra game in the current room, then shows the result of the
 * start request. The integer gameType is read once the views are set up. If it maps to a game
 * type, the dialog passes that type and a two-player count to the Ralsatra view model and wires
 * its buttons. A confirm tap starts the game directly, closes the dialog, or first asks before
 * switching games, based on what the room is already running. The create result then closes the
 * dialog, opens the wallet-shortfall dialog or shows a failure toast. Separately, the wallet view
 * model's upload-size result drives the current game-coin label.
 */
package com.lanlatix.weparty.ralsatra.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import activity.dp
import activity.setGone
import activity.setVisible
import app.util.click.setClickListener
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized as lazyUnsync
import app.ralsatra.databinding.RalsatraBetDialogBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.ralsatra.comp.BetsChooseComp
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.ralsatra.RalsatraModule
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameMode
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraPlayerCount
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.GameCoinNotSufficientError
import viewmodel.ToastHelper
import web.links.WebUrls

class RalsatraCreateDialog : BaseDialogFragment(com.lanlatix.weparty.gamehub.ralsatra.R.layout.dialog_room_game_ralsatra_create) {

    private val binding: RalsatraBetDialogBinding by viewBinding(RalsatraBetDialogBinding::bind)

    /**
     * Raw type value. initViews dismisses the dialog without wiring any buttons when
     * RalsatraGameType.fromType returns null for it.
     */
    var gameType: Int = 0

    /**
     * Both view models use requireActivity, so they may only be touched once the fragment is
     * attached. Every use goes through ?. because the factories can return null.
     */
    private val ralsatraViewModel by lazy { RalsatraModule.createView(requireActivity()) }
    private val walletViewModel by lazyUnsync { WalletModule.getWalletView(requireActivity()) }

    private fun createGame() {
        // A room whose first mic mode is the lucky-game room cannot host this game, so only a
        // toast is shown.
        if (RoomModule.getMicModes()?.first == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            ToastHelper.showToastRes(R.string.room_open_game_fail_for_in_lucky_game)
            return
        }
        // Disabled until a create result arrives so repeated taps cannot send a second request;
        // any result re-enables it.
        // With no owner uid nothing is requested and the button stays enabled.
        RoomModule.getOwnerUid()?.let {
            // A missing view model or live data ends the call quietly, before the button is
            // disabled.
            val dialogLiveData = ralsatraViewModel?.getDialogLiveData(it) ?: return
            binding.confirmBtn.isEnabled = false
            dialogLiveData.observe(viewLifecycleOwner) { result ->
                binding.confirmBtn.isEnabled = true
                if (result is Result.Success) {
                    dismiss()
                } else if (result is Result.Failure) {
                    if (result.error is GameCoinNotSufficientError) {
                        // A detached fragment has no activity to host the wallet dialog, so that
                        // result is dropped.
                        val act = activity ?: return@observe
                        WalletModule.showWalletNotSufficientDialog(act,parentFragmentManager,Currency.GameCoins)
                    } else
                        ToastHelper.showFailure(result)
                }
            }
        }
    }

    /**
     * All three settings must match. The view model's room capacity is widened to Long to compare
     * with the room's gameFee.
     */
    private fun isGameConfigSame(info: RoomGameInfo): Boolean {
        return ralsatraViewModel?.getGameType()?.type == info.gameType &&
                ralsatraViewModel?.getGameMode()?.mode == info.gameMode &&
                ralsatraViewModel?.roomCapacity?.toLong() == info.gameFee
    }

    override fun initViews() {
        super.initViews()
        // The local enum shadows the int field from here on. Returning early skips all click
        // wiring below.
        val gameType = RalsatraGameType.fromType(gameType) ?: run {
            dismiss()
            return
        }

        binding.gameTitleTv.text = Game.nameOf(Game.RALSATRA)
        ralsatraViewModel?.setGameType(gameType)
        // The game always starts configured for two players, whatever the previous view model
        // state was.
        ralsatraViewModel?.setPlayerCount(RalsatraPlayerCount.PLAYER_2)
        binding.confirmBtn.setClickListener {
            val gameInfo = RoomModule.gameInfo
            if (gameInfo == null) {
                createGame()
            } else {
                // The same Ralsatra setup is already running, so the dialog just closes; any other
                // game or setting asks before switching.
                if (gameInfo.game == Game.RALSATRA.type && isGameConfigSame(gameInfo)) {
                    dismiss()
                } else {
                    CommonDialog.Builder()
                        .setMessage(ResourceUtil.getString(R.string.common_switch_room_game_mode))
                        .setOnConfirm {
                            createGame()
                        }
                        .setCancelable(true)
                        .show(childFragmentManager)
                }
            }
        }
        BetsChooseComp(this, binding.layoutBetsChoose).attach()
        binding.ruleBtn.setClickListener {
            val act = activity ?: return@setClickListener
            // The rule page opens on the full-screen web route, with the URL passed under
            // "extra_url".
            Router.instance.createRequest(act, "/web/full_screen")
                .withString("extra_url", WebUrls.ralsatraRuleUrl)
                .navigate()
        }
        binding.closeBtn.setClickListener {
            this@RalsatraCreateDialog.dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // Resets the wallet upload state when the dialog loads its data.
        walletViewModel?.clearUpload()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Success shows the coin text and Failure hides it. Any other result leaves the label as
        // it was.
        walletViewModel?.getUploadSize()?.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                binding.currentCoinTv.setVisible()
                binding.currentCoinTv.text =
                    ResourceUtil.getString(R.string.common_current_game_coin, result.data.toString())
            } else if (result is Result.Failure) {
                binding.currentCoinTv.setGone()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs in onCreate, before the view exists.
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 321dp width, with the height following the content. The transparent window
        // background leaves only the layout's own drawing visible.
        window.setLayout(321.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            // At 0.7 the screen behind the dialog is darkened to 70 percent.
            dimAmount = 0.7f
        }
    }
}
