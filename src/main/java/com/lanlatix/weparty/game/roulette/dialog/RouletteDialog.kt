/*
 * Runs a room's roulette elimination game as a bottom dialog. It loads a RouletteGameInfo snapshot
 * for roomId, draws the wheel, jackpot, joined count and win rate from it, and plays each round's
 * animations locally. Bet, elimination, winner and cancel notifications from RouletteViewModel
 * either patch that snapshot in place or pass it to updateGameStatus, which picks a
 * RouletteGameStatus and then calls updateRoulettePanel to redraw. While a game is playing, the
 * round stage comes from the snapshot's leftTime, and each stage sets leftTime for the next: a
 * spin to the eliminated player, an elimination banner, then a betting countdown. One
 * CountDownTimer, posted runnables for polling, light blinking and delayed reloads, and view
 * animators share the view, and clear() stops them when the view lifecycle is destroyed.
 */
package com.lanlatix.weparty.game.roulette.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.removeLineBreaks
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.R as GameR
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.game.roulette.datasource.local.RouletteLocalService
import com.lanlatix.weparty.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.weparty.module.game.data.RouletteBetNotify
import com.lanlatix.weparty.module.game.data.RouletteGameInfo
import com.lanlatix.weparty.module.game.data.RouletteGameStatus
import com.lanlatix.weparty.module.game.data.RoulettePlayerInfo
import com.lanlatix.weparty.module.game.data.RouletteRoundStage
import com.lanlatix.weparty.module.game.data.RouletteWeedOutResultNotify
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.game.binding.AddBetTextBinding
import app.game.binding.RoulettePanelBinding as DialogRouletteBinding
import app.log.Logger3
import app.common.data.Result2
import app.util.resource.ResourceUtil
import app.roulette.RoulettePlayer
import app.roulette.RoulettePlayerColor
import viewmodel.ToastHelper
import kotlinx.coroutines.launch
import kotlin.math.abs

class RouletteDialog : BottomDialogFragment(GameR.layout.dialog_roulette) {
    companion object {
        private const val LOG_TAG = "tag_roulette_dialog"

        /**
         * Ten gradient fills, each two colors at stops 0 and 1, handed with the drawn players to
         * rouletteView.setPlayers; they are resolved once, when the companion object is
         * initialized.
         */
        private var ROULETTE_PLAYER_COLOR: List<RoulettePlayerColor> = listOf(
            // 金黄
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFFFE6AD),
                    ResourceUtil.getColorByRes(R.color.color_FFFFBE2E)
                ),
                listOf(0f, 1f)
            ),
            // 橙色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFFFD0AD),
                    ResourceUtil.getColorByRes(R.color.color_FFFF872E)
                ),
                listOf(0f, 1f)
            ),
            // 红色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFFFBDAD),
                    ResourceUtil.getColorByRes(R.color.color_FFFF3E2E)
                ),
                listOf(0f, 1f)
            ),
            // 紫红色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFFFADEF),
                    ResourceUtil.getColorByRes(R.color.color_FFFF2ED5)
                ),
                listOf(0f, 1f)
            ),
            // 紫色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFE9ADFF),
                    ResourceUtil.getColorByRes(R.color.color_FFC62BFF)
                ),
                listOf(0f, 1f)
            ),
            // 蓝色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFADD9FF),
                    ResourceUtil.getColorByRes(R.color.color_FF2E9EFF)
                ),
                listOf(0f, 1f)
            ),
            // 深蓝色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFADF5FF),
                    ResourceUtil.getColorByRes(R.color.color_FF13D9F6)
                ),
                listOf(0f, 1f)
            ),
            // 墨绿色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFADFFE1),
                    ResourceUtil.getColorByRes(R.color.color_FF17E399)
                ),
                listOf(0f, 1f)
            ),
            // 绿色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFADFFBA),
                    ResourceUtil.getColorByRes(R.color.color_FF4EEA66)
                ),
                listOf(0f, 1f)
            ),
            // 亮黄色
            RoulettePlayerColor(
                listOf(
                    ResourceUtil.getColorByRes(R.color.color_FFF7FCAB),
                    ResourceUtil.getColorByRes(R.color.color_FFFFE81E)
                ),
                listOf(0f, 1f)
            )
        )
    }

    private val binding by viewBinding(DialogRouletteBinding::bind)

    /**
     * Keeps startGameInfoPolling from arming a second chain while one is running; only
     * stopInGamePolling clears it, and pollGameInfo reposts itself without checking it.
     */
    private var isGameInfoPollingStart = false
    /**
     * Local copy of the game that every view update reads; updateGameStatus replaces it, while
     * countdown ticks, notify handlers and setRoulettePlayers change its fields in place, so it
     * can run ahead of or behind the server until a poll resyncs it.
     */
    private var gameInfo: RouletteGameInfo? = null
    /**
     * Room whose game is shown; when null, loading, polling, betting and the rules button do
     * nothing.
     */
    var roomId: Long? = 0L

    /**
     * Bet amounts in button order: betButton1 bets 2000 and betButton4 bets 500000; initBetBtn
     * indexes this list by button position, so it needs at least as many entries as there are
     * buttons.
     */
    private val betCountList = listOf(
        2000, 5000, 50000, 500000
    )
    /**
     * Empty until initBetBtn fills it, so updateBetBtn calls made before that change no button.
     */
    private var betCountBtnList: List<AppCompatTextView> = mutableListOf()

    private val rouletteViewModel by viewModels<RouletteViewModel> { ViewModelProvider.NewInstanceFactory() }

    /**
     * Posted 20 seconds after a one-player (Created) update; if no later update removes it first,
     * it refetches the game so a lobby nobody else joins is refreshed from the server.
     */
    private val cancelGameRunnable = Runnable {
        loadData()
    }

    /**
     * One poll per run; pollGameInfo reposts this runnable every 2000 ms until stopInGamePolling
     * or clear() removes it.
     */
    private val gameInfoPollingRunnable = Runnable {
        pollGameInfo()
    }

    /**
     * Each run swaps the two panel lights and reschedules itself through startPanelLightAnimation,
     * so the blinking goes on until clear() removes it.
     */
    private val lightChangeRunnable = Runnable {
        changeNextLight()
    }

    /**
     * Holds the end step of the current spin so clear() can remove it; the spin's animator runs it
     * directly from onAnimationEnd rather than posting it.
     */
    private var rotateResultDismissRunnable: Runnable? = null

    /**
     * End step of the elimination banner, posted leftSecond seconds after the banner appears;
     * replaced on each showWeedOutResult and removed in clear().
     */
    private var weepOutResultDismissRunnable: Runnable? = null

    /**
     * startStartGameCountDown, startJoinCountDown and startBettingCountDown each cancel this timer
     * before creating their own, so only one countdown runs at a time.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Pulse animation for the numeric indicator, built on first use in updateIndicatorCountDown
     * and restarted on later ticks.
     */
    private var indicatorAnimatorSet: AnimatorSet? = null

    /**
     * Lobby phase chosen by updateGameStatus and acted on by updateRoulettePanel;
     * updateCurRoundStage only derives a stage when it is Playing.
     */
    private var gameStatus: RouletteGameStatus = RouletteGameStatus.Prepare
    /**
     * Sub-stage of a running round; stays null until a Playing update or a spin or banner end step
     * sets it, and updateRoundUI does nothing while it is null.
     */
    private var curRoundStage: RouletteRoundStage? = null

    override fun initViews() {
        super.initViews()
        binding.btnRules.setOnClickListener {
            onRulesClick()
        }
        binding.btnCollapse.setOnClickListener {
            dismiss()
        }
        // Started before any game data arrives, so the first blink interval is 1000 ms;
        // updateRoulettePanel restarts it later with the interval for the loaded game.
        startPanelLightAnimation()

        initBetBtn()

        initWinRateView()
    }

    override fun loadData() {
        super.loadData()
        roomId?.let {
            rouletteViewModel.fetchRouletteGameInfo(it)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rouletteViewModel.gameInfoLiveData.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                Logger3.i(
                    LOG_TAG,
                    "fetchedRouletteGameInfoRlt success, inProgress:${it.data.inProgress}, leftSecond:${it.data.leftTime}, players:${it.data.playerInfoList}, currentWeedOutPlayer:${it.data.curWeedOutPlayer}"
                )
                // Shows the click-to-bet toast only the first time a fetched game reports
                // allowedBet, then stores the flag so it is not shown again.
                if (it.data.allowedBet && !RouletteLocalService.hasShownClickBetTip) {
                    RouletteLocalService.hasShownClickBetTip = true
                    ToastHelper.showToastRes(GameR.string.game_roulette_click_bet_tip)
                }
                updateGameStatus(it.data)
            } else if (it is Result2.Failure) {
                Logger3.w(LOG_TAG, "fetchedRouletteGameInfoRlt, failed:${it.error}")
                ToastHelper.showResult(it)
            }
        }

        // A cancelled game is not handled locally; refetching lets updateGameStatus redraw from
        // whatever the server now reports.
        rouletteViewModel.cancelLiveData.observe(viewLifecycleOwner) {
            Logger3.i(LOG_TAG, "rouletteCancelNotify, roomId:${it.roomId}")
            loadData()
        }

        rouletteViewModel.rouletteSpinResults().observe(viewLifecycleOwner) {
            Logger3.i(
                LOG_TAG,
                "rouletteBetNotify, uid:${it.uid}, coins:${it.coins}, isNew:${it.isNew}"
            )
            onPlayerBet(it)
        }

        rouletteViewModel.roundResultLiveData.observe(viewLifecycleOwner) {
            Logger3.i(LOG_TAG, "rouletteWeedOutNotify, uid:${it.uid}")
            onPlayerWeedOut(it)
        }

        rouletteViewModel.rouletteWinnerResults().observe(viewLifecycleOwner) {
            Logger3.i(LOG_TAG, "rouletteWinnerNotify, uid:${it.uid}, coins:${it.coins}")
            // Polling is stopped before the final spin, since poll results can call
            // updateGameStatus and reset the snapshot mid-animation.
            stopInGamePolling()
            onPlayerWin(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view callbacks that read roomId; RouletteDialog_IBinder is
        // the ArgumentBinder that sets roomId from the arguments.
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties cleanup to the view lifecycle rather than the fragment's, so timers, posted
        // runnables and animators stop when the view and its binding go away.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        })
    }

    /**
     * Cancels every animation, posted runnable, timer and animator set this dialog keeps a handle
     * to; the spin ObjectAnimator and the add-bet tip animations are not held here, and their end
     * steps guard themselves with isViewBindingValid or isFragmentActive.
     */
    private fun clear() {
        binding.ivRouletteLight1.animate().cancel()
        binding.ivRouletteLight2.animate().cancel()
        binding.tvCenterCountDown.animate().cancel()
        binding.tvRouletteIndicator.animate().cancel()
        lightChangeRunnable.cancelRunnable()
        weepOutResultDismissRunnable?.cancelRunnable()
        rotateResultDismissRunnable?.cancelRunnable()
        cancelGameRunnable.cancelRunnable()
        gameInfoPollingRunnable.cancelRunnable()
        binding.weedOutLayout.root.animate().cancel()
        binding.winRateLayout.root.animate().cancel()
        countDownTimer?.cancel()
        indicatorAnimatorSet?.cancel()
    }

    private fun initBetBtn() {
        betCountBtnList = mutableListOf(
            binding.betBtnLayout.betButton1,
            binding.betBtnLayout.betButton2,
            binding.betBtnLayout.betButton3,
            binding.betBtnLayout.betButton4,
        )
        // Button i shows and bets betCountList[i]; for example betButton3 reads 50000 and calls
        // onBetClick(50000).
        betCountBtnList.forEachIndexed { index, appCompatTextView ->
            val bet = betCountList[index]
            appCompatTextView.text = betCountList[index].toString()
            // viewLifecycleOwner is read here, so initBetBtn must run after the view is created;
            // the listener is attached inside a coroutine on that view's lifecycle scope.
            viewLifecycleOwner.lifecycleScope.launch {
                appCompatTextView.setOnClickListener {
                    onBetClick(bet)
                }
            }
        }
    }

    private fun initWinRateView() {
        val currentProfile = ProfileModule.currentUserInfo
        binding.winRateLayout.winRateAvatar.setImageUrl(currentProfile?.url)
        // Only the avatar is set now; progress and text stay hidden until updateWinRate finds
        // allowedBet true.
        binding.winRateLayout.winRateProgress.isVisible = false
        binding.winRateLayout.winRate.isVisible = false
    }

    private fun onBetClick(betCount: Int) {
        roomId?.let {
            // Returns without betting or showing anything when LevelModule.isLevelEnabled() is
            // true.
            if (LevelModule.isLevelEnabled()) return@let
            val roomId = it

            // The first bet goes through a confirm dialog showing the amount; the bet is sent only
            // from its positive button.
            if (RouletteLocalService.hasShownBetTip.not()) {
                CommonDialog.Builder()
                    .setMessage(
                        ResourceUtil.getString(
                            GameR.string.game_roulette_bet_tip,
                            betCount
                        )
                    )
                    .setPositiveText(ResourceUtil.getString(R.string.commonui_confirm))
                    .setPositiveListener {
                        // In this confirm path a failed or false result only shows a toast; the
                        // insufficient-currency wallet dialog is opened only by the direct path
                        // below.
                        rouletteViewModel.betting(betCount, roomId).observe(viewLifecycleOwner) { result ->
                            if (result is Result2.Success && result.data) {
                                // allowedBet is set locally without a redraw; updateWinRate and
                                // the Betting stage read it on their next run.
                                gameInfo?.allowedBet = true
                            } else {
                                ToastHelper.showResult(result)
                            }
                        }
                    }
                    .setCancelable(true)
                    .setThemeColor(CommonThemeColor.GREEN.value)
                    .build()
                    .show(childFragmentManager)

                // Set as soon as the dialog is shown, before the user answers, so cancelling it
                // still skips the confirm step on later bets.
                RouletteLocalService.hasShownBetTip = true

            } else {
                rouletteViewModel.betting(betCount, roomId).observe(viewLifecycleOwner) {
                    Logger3.i(LOG_TAG, "betting rlt:$it")
                    if (it is Result2.Success && it.data) {
                        gameInfo?.allowedBet = true
                    } else {
                        (it as? Result2.Failure)?.error.let { error ->
                            if (error is CurrencyNotSufficientError) {
                                activity?.let { act ->
                                    WalletModule.showWalletNotSufficientDialog(act, act.supportFragmentManager)
                                }
                            }
                        }
                        ToastHelper.showResult(it)
                    }
                }
            }
        }
    }

    private fun startPanelLightAnimation() {
        lightChangeRunnable.cancelRunnable()

        // The interval drops to 500 ms while the snapshot says the game is in progress, and it is
        // read on every reschedule, so it changes without a restart; the pending run is removed
        // first so repeated calls never leave two blink loops.
        val duration = if (gameInfo?.inProgress == true) 500L else 1000L
        postDelayed(lightChangeRunnable, duration)
    }

    private fun changeNextLight() {
        // Exactly one light is shown after each call; when neither is visible, light 1 is turned
        // on.
        if (binding.ivRouletteLight1.isVisible) {
            binding.ivRouletteLight1.isVisible = false
            binding.ivRouletteLight2.isVisible = true
        } else {
            binding.ivRouletteLight1.isVisible = true
            binding.ivRouletteLight2.isVisible = false
        }
        startPanelLightAnimation()
    }

    private fun stopInGamePolling() {
        isGameInfoPollingStart = false
        gameInfoPollingRunnable.cancelRunnable()
    }

    private fun startGameInfoPolling() {
        // updateGameStatus calls this on every update, so the flag keeps the first poll from being
        // pushed back each time.
        if (isGameInfoPollingStart) return

        gameInfoPollingRunnable.cancelRunnable()
        isGameInfoPollingStart = true
        // The first poll waits 2100 to 3000 ms: 2000 plus 100 times a random 1..10, so a random 4
        // gives 2400 ms.
        postDelayed(gameInfoPollingRunnable, (100L * (1..10).random()) + 2000L)
    }

    private fun removeCancelCountDown() {
        cancelGameRunnable.cancelRunnable()
    }

    /**
     * Does not remove an earlier post; callers that need a single pending reload remove it first.
     */
    private fun startCancelCountDown() {
        // wait for 20 seconds to cancel game
        postDelayed(cancelGameRunnable, 20 * 1000L)
    }

    /**
     * Opens the rules dialog at router path "/game/roulette_rule" with the game's configInfo as
     * "extra_roulette_config"; when the snapshot has no config it fetches the game first and opens
     * nothing if that fetch fails.
     */
    private fun onRulesClick() {
        roomId?.let { id ->

            if (gameInfo?.configInfo == null) {
                // The fetched config is passed on but not stored in gameInfo, so later clicks
                // fetch again until an update brings configInfo.
                rouletteViewModel.getRouletteGameInfo(id)
                    .observe(viewLifecycleOwner) { result ->
                        if (result is Result2.Success) {
                            (Router.createInstanceByPath("/game/roulette_rule") as BaseDialogFragment?)
                                ?.also {
                                    it.arguments = Bundle().apply {
                                        putParcelable(
                                            "extra_roulette_config",
                                            result.data.configInfo
                                        )
                                    }
                                    it.show(childFragmentManager)
                                }
                        }

                    }
            } else {
                (Router.createInstanceByPath("/game/roulette_rule") as BaseDialogFragment?)?.also {
                    it.arguments = Bundle().apply {
                        putParcelable("extra_roulette_config", gameInfo?.configInfo)
                    }
                    it.show(childFragmentManager)
                }
            }

        }
    }

    /**
     * Compares a fresh server snapshot with the local one and hands the server copy to
     * updateGameStatus when they drift; otherwise it only refreshes the bonus pool and win rate.
     */
    private fun pollGameInfo() {
        roomId?.let { id ->
            rouletteViewModel.getRouletteGameInfo(id).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    val inProgress = it.data.inProgress
                    val leftSecond = it.data.leftTime
                    val players = it.data.playerInfoList
                    val currentWeedOutPlayer = it.data.curWeedOutPlayer
                    Logger3.i(
                        LOG_TAG,
                        "pollGameInfo success, inProgress:$inProgress, leftSecond:$leftSecond, players:$players, currentWeedOutPlayer:$currentWeedOutPlayer"
                    )

                    val localPlayerCount = gameInfo?.playerCount
                    // Resyncs when the server lists more players than the local playerCount, e.g.
                    // local 3 against a server list of 4; a smaller server list is ignored here.
                    if (localPlayerCount != null && it.data.playerInfoList.size > localPlayerCount) {
                        Logger3.w(LOG_TAG, "pollGameInfo, playerCount unMatch")

                        updateGameStatus(it.data)
                        return@observe
                    }

                    // Resyncs when the server already has a player being eliminated that the local
                    // snapshot missed.
                    if (gameInfo?.curWeedOutPlayer == null && it.data.curWeedOutPlayer != null) {
                        Logger3.w(LOG_TAG, "pollGameInfo, weedOut miss")

                        updateGameStatus(it.data)
                        return@observe
                    }

                    // Resyncs when a running game with no elimination in view has drifted 3 or
                    // more seconds: local 10 against server 7 resyncs, local 10 against server 8
                    // does not.
                    if (gameInfo?.curWeedOutPlayer == null && gameInfo?.inProgress == true &&
                        abs(it.data.leftTime - (gameInfo?.leftTime ?: 0)) >= 3) {
                        Logger3.w(LOG_TAG, "pollGameInfo, leftSecond offset")

                        updateGameStatus(it.data)
                        return@observe
                    }

                    // bonus pool, win rate
                    val localBonusPool = gameInfo?.bonusPool
                    // Only pool growth is applied: local 1000 against server 1200 updates both
                    // pool and win rate, while server 900 leaves both unchanged.
                    if (localBonusPool != null && it.data.bonusPool >= localBonusPool) {
                        Logger3.i(
                            LOG_TAG,
                            "pollGameInfo, updateBonus:${it.data.bonusPool}, updateWinRate:${it.data.winRate}"
                        )
                        gameInfo?.bonusPool = it.data.bonusPool
                        gameInfo?.winRate = it.data.winRate
                        updateJackpotNum()
                        updateWinRate()
                    }
                }
            }
            // Scheduled when the request is issued, not when it answers, so polls run every 2000
            // ms whatever the response time; with no roomId nothing is reposted.
            postDelayed(gameInfoPollingRunnable, 2000L)
        }
    }

    /**
     * At 3 seconds or less only the centre start countdown runs; above that the join countdown
     * covers the remaining time and switches to the centre digits for its last 3 seconds.
     */
    private fun startPreCountDown() {
        gameInfo?.also {
            if (it.leftTime <= 3) {
                startStartGameCountDown(it.leftTime)
            } else {
                startJoinCountDown(it.leftTime)
            }
        }
    }

    /**
     * Bet buttons are disabled for the whole start countdown, and ticks update only the centre
     * digits.
     */
    private fun startStartGameCountDown(leftTime: Int) {
        countDownTimer?.cancel()
        updateBetBtn(false)
        Logger3.i(LOG_TAG, "startStartGameCountDown, leftSecond: $leftTime")
        countDownTimer = object : CountDownTimer(leftTime * 1000L, 1000L) {
            override fun onFinish() {
                Logger3.i(LOG_TAG, "startGameCountDownTimer onFinish")
                // On finish the game is marked in progress, which speeds up the panel lights, and
                // the centre digits are hidden.
                gameInfo?.inProgress = true
                updateCenterCountDownText(0)
            }

            override fun onTick(p0: Long) {
                // Each tick decrements the snapshot's leftTime so it stays in step for
                // updateCurRoundStage and the drift check in pollGameInfo.
                gameInfo?.also { it.leftTime-- }
                // Rounds rather than truncates, since millisUntilFinished lands just under whole
                // seconds: 2987 ms shows 3, not 2.
                val seconds = Math.rint(p0.toDouble() / 1000).toInt()
                updateCenterCountDownText(seconds)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Zero or less hides the mask and digits; any positive value shows them and pops the text to
     * 1.6x over 100 ms, then back to 1x over 50 ms.
     */
    private fun updateCenterCountDownText(second: Int) {
        if (second <= 0) {
            binding.panelMask.isVisible = false
            binding.tvCenterCountDown.isVisible = false
        } else {
            binding.panelMask.isVisible = true
            binding.tvCenterCountDown.isVisible = true
            binding.tvCenterCountDown.text = second.toString()
            binding.tvCenterCountDown.animate().scaleX(1.6f).scaleY(1.6f).setDuration(100L).withEndAction {
                binding.tvCenterCountDown.animate().scaleX(1f).scaleY(1f).setDuration(50L).start()
            }.start()
        }
    }

    /**
     * With leftSecond 10 the indicator starts at 7 and counts down; from 3 seconds left the
     * default indicator returns, bets close and the centre shows 3, 2, 1.
     */
    private fun startJoinCountDown(leftSecond: Int) {
        countDownTimer?.cancel()
        Logger3.i(LOG_TAG, "startJoinCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onFinish() {
                Logger3.i(LOG_TAG, "joinCountDownTimer onFinish")
                gameInfo?.inProgress = true
                updateCenterCountDownText(0)
            }

            override fun onTick(p0: Long) {
                gameInfo?.also { it.leftTime-- }
                val count = Math.rint(p0.toDouble() / 1000).toInt()
                if (count <= 3) {
                    updateIndicatorCountDown(0)
                    updateBetBtn(false)
                    updateCenterCountDownText(count)
                } else {
                    updateIndicatorCountDown(count - 3)
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Zero or less swaps back to the default indicator; positive values show the number, and 5 or
     * less also restarts a pulse (scale 1 to 1.1 and back, 500 ms each) that spans one 1-second
     * tick.
     */
    private fun updateIndicatorCountDown(second: Int) {
        if (second <= 0) {
            binding.tvDefaultRouletteIndicator.isVisible = true
            binding.tvRouletteIndicator.isVisible = false
        } else {
            binding.tvDefaultRouletteIndicator.isVisible = false
            binding.tvRouletteIndicator.isVisible = true
            // Cancelling first means each tick starts the pulse from its beginning, and values
            // above 5 leave it stopped.
            indicatorAnimatorSet?.cancel()
            if (second <= 5) {
                // start indicator animation
                if (indicatorAnimatorSet == null) {
                    val anim11 = ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleX", 1f, 1.1f)
                        .setDuration(500L)
                    val anim12 = ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleY", 1f, 1.1f)
                        .setDuration(500L)
                    val animSet1 = AnimatorSet()
                    animSet1.playTogether(anim11, anim12)

                    val anim21 = ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleX", 1.1f, 1.0f)
                        .setDuration(500L)
                    val anim22 = ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleY", 1.1f, 1.0f)
                        .setDuration(500L)
                    val animSet2 = AnimatorSet()
                    animSet2.playTogether(anim21, anim22)

                    indicatorAnimatorSet = AnimatorSet().apply {
                        playSequentially(animSet1, animSet2)
                    }
                    indicatorAnimatorSet?.start()
                } else {
                    indicatorAnimatorSet?.start()
                }
            }
            binding.tvRouletteIndicator.text = second.toString()
        }
    }

    /**
     * Spins the wheel to the eliminated player, then removes them and moves to the WeedOutDisplay
     * stage; if findAngle returns null for that uid nothing spins and nothing follows.
     */
    private fun rotateRouletteResult(weedOutPlayerId: Long, leftSecond: Int = 2) {
        Logger3.i(LOG_TAG, "rotateRouletteResult, weedOutPlayerId:$weedOutPlayerId, leftSecond:$leftSecond")
        binding.rouletteView.findAngle(weedOutPlayerId)?.also {

            // 根据剩余时间计算旋转圈数
            val times = if (leftSecond > 1) 4 else 2
            // More time gives more turns: leftSecond 2 with angle 90 rotates (4+1)*360-90 = 1710
            // degrees over 2000 ms, while leftSecond 1 rotates 3*360-90 = 990 degrees over 1000
            // ms.
            val toRotate = (times + 1) * 360f - it

            // Rotation starts from 0 and is reset to 0 at the end, so each spin's target is
            // absolute and does not stack on the previous one.
            ObjectAnimator.ofFloat(binding.rouletteView, "rotation", 0f, toRotate)
                .setDuration(leftSecond * 1000L).also { animator ->
                    val runnable = Runnable {
                        // The animator is not stored, so clear() cannot cancel it; this check
                        // keeps the end step from touching a destroyed view.
                        if (isViewBindingValid.not()) return@Runnable

                        binding.rouletteView.removePlayer(weedOutPlayerId)

                        // reset rotation
                        binding.rouletteView.rotation = 0f
                        curRoundStage = RouletteRoundStage.WeedOutDisplay
                        // on player weeded out
                        gameInfo?.playerInfoList?.firstOrNull { p -> p.uid == weedOutPlayerId }?.also { it ->
                            it.isLoser = true
                        }
                        // 7 is the value updateRoundUI turns into a 2-second banner (7 - 5).
                        gameInfo?.also { it.leftTime = 7 }
                        // When the current user is the one eliminated, betting is closed for them
                        // and the win-rate panel slides away.
                        if (ProfileModule.currentUid == weedOutPlayerId) {
                            gameInfo?.allowedBet = false
                            updateWinRate()
                        }
                        updateRoundUI()
                    }.also {
                        rotateResultDismissRunnable = it
                    }
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            runnable.run()
                        }
                    })
                }.start()

        }
    }

    /**
     * Pops in the eliminated player's banner, then after leftSecond seconds shrinks it and either
     * ends the game with the stored winner or starts a 5-second betting stage.
     */
    private fun showWeedOutResult(weedOutPlayerInfo: RoulettePlayerInfo, leftSecond: Int = 2) {
        Logger3.i(LOG_TAG, "showWeedOutResult, weedOutPlayerInfo:$weedOutPlayerInfo, leftSecond:$leftSecond")
        binding.weedOutLayout.weedOutAvatar.setImageUrl(weedOutPlayerInfo.avatar)
        // The name has its line breaks removed and a newline appended; indexOf locates that exact
        // string in the formatted text so only it is set to 22 sp.
        weedOutPlayerInfo.name.removeLineBreaks().plus("\n").also { name ->
            val showText = ResourceUtil.getString(
                GameR.string.game_roulette_lose,
                name
            )
            val spnStr = SpannableStringBuilder(showText)
            val startIndex = showText.indexOf(name)
            val endIndex = startIndex + name.length
            spnStr.setBuilderSpanSafe(
                AbsoluteSizeSpan(DensityUtil.sp2px(22f)),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.weedOutLayout.weedOutTv.text = spnStr
        }

        binding.weedOutLayout.root.also {
            it.scaleX = 0f
            it.scaleY = 0f
            it.alpha = 0f
            it.isVisible = true

            it.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300L)
                .also { animator ->
                    animator.start()
                }
        }

        weepOutResultDismissRunnable = Runnable {
            if (isViewBindingValid.not()) return@Runnable

            binding.weedOutLayout.root.animate().scaleX(0.0f).scaleY(0.0f).alpha(0f).setDuration(300L).also {
                it.start()
            }

            // A stored winner means this was the final spin: the wheel is redrawn without losers
            // and the winner dialog opens.
            gameInfo?.finalWinnerResultNotify?.also {
                Logger3.i(LOG_TAG, "weedOutDismissRunnable, gameResult.uid:${it.uid}")
                setRoulettePlayers()
                showWinnerResult(it)
            } ?: kotlin.run {
                Logger3.i(LOG_TAG, "weedOutDismissRunnable, gameResult null")
                // Otherwise play continues: leftTime 5 makes updateRoundUI run a 5-second betting
                // countdown.
                curRoundStage = RouletteRoundStage.Betting
                gameInfo?.also { it.leftTime = 5 }
                updateRoundUI()
            }
        }.also {
            postDelayed(it, leftSecond * 1000L)
        }
    }

    private fun showWinnerResult(gameResult: RouletteWinnerResultNotify) {
        Logger3.i(LOG_TAG, "showWinnerResult")
        // Refetches the game so the panel is rebuilt from the server while the dialog at
        // "/game/roulette_winner" shows the notify passed as "extra_roulette_winner_notify".
        loadData()

        (Router.createInstanceByPath("/game/roulette_winner") as BaseDialogFragment?)?.also {
            it.arguments = Bundle().apply {
                putParcelable("extra_roulette_winner_notify", gameResult)
            }
            it.show(childFragmentManager)
        }
    }

    private fun updateBetBtn(isEnable: Boolean) {
        betCountBtnList.forEach {
            it.isEnabled = isEnable
        }
    }

    /**
     * A bet from an unknown uid adds that player and redraws everything; a bet from a listed
     * player only floats a "+coins" tip over their avatar. Bets are ignored until a snapshot
     * exists.
     */
    private fun onPlayerBet(event: RouletteBetNotify) {
        val gameInfo = this.gameInfo ?: return
        val curPlayer = gameInfo.playerInfoList.firstOrNull { it.uid == event.uid }
        if (curPlayer == null) {
            // When the second player joins, leftTime becomes 23, so the StartCountDown update runs
            // a join countdown whose indicator starts at 20.
            if (gameInfo.playerInfoList.size == 1) {
                gameInfo.also {
                    it.leftTime = 23
                }
            }
            gameInfo.playerInfoList += listOf(
                RoulettePlayerInfo(
                    event.avatar,
                    0,
                    false,
                    event.name,
                    event.uid,
                    event.coins
                )
            )
            updateGameStatus(gameInfo)
        } else {
            // The copy carries the new bet amount for the tip only; the stored player entry is
            // left unchanged.
            val list = mutableListOf(curPlayer.copy(coins = event.coins))
            showAddBetTip(list)
        }
    }

    /**
     * Ignores uids that are not listed or have already lost, so a repeated notify does not spin
     * twice.
     */
    private fun onPlayerWeedOut(event: RouletteWeedOutResultNotify) {
        val playerInfo = gameInfo?.playerInfoList?.firstOrNull { it.uid == event.uid } ?: return
        if (playerInfo.isLoser) return

        updateBetBtn(false)
        gameInfo?.inProgress = true
        // leftTime 9 leads updateCurRoundStage to RotateResult (above 7) and a 2-second spin (9 -
        // 7), after which the banner and betting stages follow.
        gameInfo?.also { it.leftTime = 9 }
        gameInfo?.curWeedOutPlayer = playerInfo
        updateGameStatus(gameInfo)
    }

    /**
     * Picks the first player who has not lost and is not the winner and spins them out as the
     * final elimination; with no such player the winner dialog opens at once.
     */
    private fun onPlayerWin(event: RouletteWinnerResultNotify) {
        gameInfo?.also { info ->
            info.inProgress = true
            val curLosePlayer = info.playerInfoList.firstOrNull { !it.isLoser && it.uid != event.uid }
            if (curLosePlayer != null) {
                // leftTime 4 with a stored winner yields RotateResult (above 2) and a 2-second
                // spin (4 - 2); the spin's end step then sets 7 for a 2-second banner.
                info.also { it.leftTime = 4 }
                info.finalWinnerResultNotify = event
                info.curWeedOutPlayer = curLosePlayer
                updateGameStatus(gameInfo)
                // updateGameStatus restarted polling in its Playing branch, so it is stopped again
                // here.
                stopInGamePolling()
            } else {
                showWinnerResult(event)
            }
        }
    }

    /**
     * When the user may not bet, the panel slides down over 300 ms and its progress and text are
     * hidden; otherwise it snaps back and shows winRate as a percentage, e.g. 35 gives progress
     * 0.35 and the text "\n35" at 14 sp.
     */
    private fun updateWinRate() {
        if (gameInfo?.allowedBet != true) {
            binding.winRateLayout.root.animate()
                .translationY(ResourceUtil.getDimension(GameR.dimen.game_roulette_win_rate_cl_hide_translate_y))
                .setDuration(300L).start()
            binding.winRateLayout.winRateProgress.isVisible = false
            binding.winRateLayout.winRate.isVisible = false
        } else {
            binding.winRateLayout.root.translationY = 0f
            binding.winRateLayout.winRateProgress.isVisible = true
            binding.winRateLayout.winRateProgress.progress = (gameInfo?.winRate ?: 0).toFloat() / 100f
            binding.winRateLayout.winRate.isVisible = true

            "\n${gameInfo?.winRate?:0}".also { weight ->
                val showText = ResourceUtil.getString(
                    GameR.string.game_roulette_win_rate,
                    weight
                )
                val spnStr = SpannableStringBuilder(showText)
                val startIndex = showText.indexOf(weight)
                val endIndex = startIndex + weight.length
                spnStr.setBuilderSpanSafe(
                    AbsoluteSizeSpan(DensityUtil.sp2px(14f)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.winRateLayout.winRate.text = spnStr
            }
        }
    }

    /**
     * Draws every player who has not lost; any positive coins become a "+coins" tip and are zeroed
     * in the stored list, so a bet shows once: coins 5000 gives "+5000" now and nothing on the
     * next redraw.
     */
    private fun setRoulettePlayers() {
        val players = arrayListOf<RoulettePlayer>()
        val needShowTips = arrayListOf<RoulettePlayerInfo>()
        gameInfo?.let { info ->
            info.playerInfoList = info.playerInfoList.map {
                // Losers stay in playerInfoList, which updateJoinedInfo counts, but are not drawn.
                if (it.isLoser) return@map it

                val shown = if (it.coins > 0) {
                    needShowTips.add(it.copy())
                    it.copy(coins = 0)
                } else it
                players.add(RoulettePlayer(it.uid, it.avatar))
                shown
            }
        }
        // With no snapshot the player list is empty and the wheel is drawn with no players.
        binding.rouletteView.setPlayers(players, ROULETTE_PLAYER_COLOR)

        // Deferred with post so findAvatarCenter runs after the wheel has taken the new players.
        binding.rouletteView.post {
            showAddBetTip(needShowTips)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAddBetTip(list: List<RoulettePlayerInfo>) {
        activity?.let { act ->
            list.forEach {
                binding.rouletteView.findAvatarCenter(it.uid)?.also { point ->
                    val addBetTipBinding = AddBetTextBinding.inflate(LayoutInflater.from(act), binding.flRouletteAddBet, false)
                    addBetTipBinding.rootView.text = "+${it.coins}"
                    addBetTipBinding.rootView.scaleX = 0f
                    addBetTipBinding.rootView.scaleY = 0f
                    addBetTipBinding.rootView.alpha = 0f

                    binding.flRouletteAddBet.addView(addBetTipBinding.rootView)

                    // Positioned in a post because the inflated view has no width or height until
                    // it is laid out; the tip is then centred on the avatar point.
                    addBetTipBinding.rootView.post {
                        addBetTipBinding.rootView.translationX = point.x - addBetTipBinding.rootView.width / 2
                        addBetTipBinding.rootView.translationY = point.y - addBetTipBinding.rootView.height / 2

                        addBetTipBinding.rootView.animate().alpha(1f).scaleX(1.0f).scaleY(1.0f).setDuration(300).withEndAction {
                            // Fades out while translationY animates to point.y minus 30 dp over
                            // 1000 ms, then removes the tip only if the fragment is still active.
                            addBetTipBinding.rootView.animate().alpha(0f).translationY(point.y - DensityUtil.dp2px(30f)).setDuration(1000).withEndAction {
                                if (isFragmentActive) {
                                    binding.flRouletteAddBet.removeView(addBetTipBinding.rootView)
                                }
                            }.start()
                        }.start()
                    }
                }
            }
        }
    }

    /**
     * No snapshot or no players is Prepare and stops polling; one player not yet in progress is
     * Created with the 20-second reload armed; several players with no one being eliminated is
     * StartCountDown; anything else, including one player already in progress, is Playing.
     */
    private fun updateGameStatus(gameInfo: RouletteGameInfo?) {
        this.gameInfo = gameInfo
        if (gameInfo != null && gameInfo.playerInfoList.isNotEmpty()) {
            if (gameInfo.playerInfoList.size == 1 && !gameInfo.inProgress) {
                gameStatus = RouletteGameStatus.Created
                startCancelCountDown()
                startGameInfoPolling()
            } else if (gameInfo.playerInfoList.size > 1 && gameInfo.curWeedOutPlayer == null) {
                removeCancelCountDown()
                startGameInfoPolling()
                gameStatus = RouletteGameStatus.StartCountDown
            } else {
                removeCancelCountDown()
                startGameInfoPolling()
                gameStatus = RouletteGameStatus.Playing
                // Only the Playing branch derives a round stage; in other statuses curRoundStage
                // keeps its last value.
                updateCurRoundStage()
            }
        } else {
            gameStatus = RouletteGameStatus.Prepare
            stopInGamePolling()
        }
        updateRoulettePanel()
    }

    // derives the round stage of a running game from its remaining seconds
    private fun updateCurRoundStage() {
        val info = gameInfo ?: return
        val leftTime = info.leftTime
        // With a stored winner, leftTime 4 is RotateResult and 2 is WeedOutDisplay. Without one, 9
        // is RotateResult, 6 or 7 is WeedOutDisplay, and 5 or less is Betting.
        if (gameStatus == RouletteGameStatus.Playing) {
            curRoundStage = if (info.finalWinnerResultNotify != null) {
                if (leftTime <= 2) RouletteRoundStage.WeedOutDisplay else RouletteRoundStage.RotateResult
            } else {
                when {
                    leftTime > 7 -> RouletteRoundStage.RotateResult
                    leftTime > 5 -> RouletteRoundStage.WeedOutDisplay
                    else -> RouletteRoundStage.Betting
                }
            }
        }
    }

    /**
     * Applies the status-specific step, then refreshes players, jackpot, joined count, win rate
     * and light speed for every status.
     */
    private fun updateRoulettePanel() {
        when (gameStatus) {
            RouletteGameStatus.Prepare -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                // The wheel is cleared here and then redrawn by setRoulettePlayers below from the
                // same snapshot.
                binding.rouletteView.clearPlayers()
            }

            RouletteGameStatus.Created -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                // Removing before posting keeps one pending reload and restarts its 20 seconds on
                // each Created update.
                removeCancelCountDown()
                postDelayed(cancelGameRunnable, 20 * 1000L)
            }

            RouletteGameStatus.StartCountDown -> {
                updateBetBtn(gameInfo?.allowedBet == true)
                startPreCountDown()
            }

            RouletteGameStatus.Playing -> {
                // Forced true so the panel lights blink at the 500 ms rate during play.
                gameInfo?.inProgress = true
                updateRoundUI()
            }
        }
        setRoulettePlayers()
        updateJackpotNum()
        updateJoinedInfo()
        updateWinRate()
        startPanelLightAnimation()
    }

    private fun updateJoinedInfo() {
        // Formats the joined string with players still in and total players: 5 players with 2 lost
        // gives (3, 5).
        val notLoseIndex = (gameInfo?.playerInfoList?.filter {
            !it.isLoser
        }?.size ?: 0)
        val count = (gameInfo?.playerInfoList?.size ?: 0)
        val joinedText = ResourceUtil.getString(GameR.string.game_roulette_joined_people, notLoseIndex, count)
        binding.tvJoinedPeople.text = joinedText
    }

    private fun updateJackpotNum() {
        binding.tvJackpotNum.text = (gameInfo?.bonusPool?: 0).toString()
    }

    /**
     * Starts the work for curRoundStage; it needs a valid binding, a stage, a snapshot and a
     * curWeedOutPlayer, which still holds the last eliminated player during Betting.
     */
    private fun updateRoundUI() {
        if (isViewBindingValid.not()) return

        val curStatus = curRoundStage ?: return
        gameInfo?.also { info ->
            var leftTime = info.leftTime
            gameInfo?.curWeedOutPlayer?.let { playerToWeed ->
                when(curStatus) {
                    RouletteRoundStage.Betting -> {
                        // Bets open only when the current user is listed, has not lost and
                        // allowedBet is true.
                        if (gameInfo?.playerInfoList?.find { it.uid == ProfileModule.currentUid && !it.isLoser } != null) {
                            if (gameInfo?.allowedBet == true) {
                                updateBetBtn(true)
                            } else {
                                updateBetBtn(false)
                            }
                        } else {
                            updateBetBtn(false)
                        }

                        startBettingCountDown(leftTime)
                    }

                    RouletteRoundStage.WeedOutDisplay -> {
                        updateBetBtn(false)
                        leftTime -= 5
                        showWeedOutResult(playerToWeed, leftTime)
                    }

                    RouletteRoundStage.RotateResult -> {
                        updateBetBtn(false)
                        val weedOutPlayerId = playerToWeed.uid
                        leftTime = if (gameInfo?.finalWinnerResultNotify != null) {
                            leftTime - 2
                        } else {
                            leftTime - 7
                        }
                        rotateRouletteResult(weedOutPlayerId, leftTime)
                    }
                }
            }
        }
    }

    /**
     * Shows the bet timer and counts leftSecond down on the indicator; when it ends, the default
     * indicator returns, the timer text hides and bets close.
     */
    private fun startBettingCountDown(leftSecond: Int = 5) {
        countDownTimer?.cancel()

        binding.tvBetTime.isVisible = true
        Logger3.i(LOG_TAG, "startBettingCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onFinish() {
                Logger3.i(LOG_TAG, "startBettingCountDown onFinish")
                updateIndicatorCountDown(0)

                binding.tvBetTime.isVisible = false
                updateBetBtn(false)

            }

            override fun onTick(p0: Long) {
                // Each tick decrements leftTime so a poll or redraw mid-countdown still derives
                // Betting with the remaining seconds.
                gameInfo?.also { it.leftTime-- }

                val second = Math.rint(p0.toDouble() / 1000).toInt()
                updateIndicatorCountDown(second)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Same handling as the direct bet path: a true success marks allowedBet; any other outcome
     * shows a toast, and an insufficient-currency failure also opens the wallet dialog.
     */
    private fun onBetResult(result: Result2<Boolean>) {
        Logger3.info("tag_roulette_dialog", "betting rlt:$result")
        if (result is Result2.Success && result.data) {
            gameInfo?.allowedBet = true
            return
        }

        when ((result as? Result2.Failure)?.error) {
            is CurrencyNotSufficientError -> {
                activity?.let { WalletModule.showWalletNotSufficientDialog(it, it.supportFragmentManager) }
            }
        }
        ToastHelper.showResult(result)
    }

    /**
     * Animator listener that schedules the runnable 1000 ms after the animation ends; start,
     * cancel and repeat do nothing.
     */
    class DelayedEndListener(private val runnable: Runnable) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { }

        override fun onAnimationCancel(animation: Animator) { }

        override fun onAnimationRepeat(animation: Animator) { }

        /**
         * Android calls onAnimationEnd after a cancel too, so a cancelled animation also schedules
         * the runnable.
         */
        override fun onAnimationEnd(animation: Animator) {
            runnable.postDelayed(1000L)
        }
    }
}
