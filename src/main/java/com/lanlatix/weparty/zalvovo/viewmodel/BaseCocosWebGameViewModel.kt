/*
 * Bridges a web-hosted Cocos game and the native screen: game callbacks arrive through the
 * listener interface and are republished on LiveData streams, while vibration and sound operations
 * are handled here directly. attachGameView must run first; it stores the game web view and board
 * view, hands the web view to the manager and starts the game. requestGameState then measures the
 * web view and the board view, waiting for a layout pass when either is unmeasured, and answers
 * with both sizes, the board's screen position, sound and vibration settings, language, token,
 * host, uid, owner uid and socket URL. Outgoing messages go through sendToGame to the manager, and
 * onCleared drops both view references.
 */
package com.lanlatix.weparty.zalvovo.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.ServerError
import app.zalvovo.bridge.CocosViewData
import app.zalvovo.bridge.CocosWindowSafeArea
import app.zalvovo.bridge.CocosWindowViewData
import app.zalvovo.bridge.ConsumptionRecord
import app.zalvovo.bridge.GameRewardData2
import app.zalvovo.bridge.InitNodeViewData
import app.zalvovo.bridge.AbstractDefaultBase as NativeToGameData
import app.zalvovo.bridge.RoomPlayersData
import app.zalvovo.bridge.ViewUtils as UserMicStatusData
import app.zalvovo.bridge2.ZalvoVoListener
import app.session.LocaleManagerHolder
import com.lanlatix.frame.ext.ViewTreeObserverAttachListener
import com.lanlatix.frame.ext.addGlobalLayoutListenerIfAlive
import com.lanlatix.frame.ext.removeGlobalLayoutListenerIfAlive
import com.lanlatix.frame.game.DataCallback as GameCallback
import androidx.lifecycle.LiveData as BaseLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.extractHost
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.ZalvoVoMessage
import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.zalvovo.data.GameToNativeOpData
import com.lanlatix.weparty.zalvovo.data.NativeToGameOp
import com.lanlatix.weparty.zalvovo.data.NodeViewType
import com.lanlatix.weparty.zalvovo.data.PlaySoundOpData
import com.lanlatix.weparty.zalvovo.data.StopSoundOpData
import com.lanlatix.weparty.zalvovo.data.SwitchSoundOpData
import com.lanlatix.weparty.zalvovo.data.SwitchVibrateOpData
import com.lanlatix.weparty.zalvovo.data.VibrateOpData
import com.lanlatix.weparty.zalvovo.data.VibrateType
import com.lanlatix.weparty.zalvovo.manager.CocosWebGameManager
import com.lanlatix.weparty.zalvovo.web.ZalvoVoWebView
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.sound.manager.soundControl
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * The lint is suppressed because the class keeps View references; onCleared sets both of them to
 * null.
 */
@SuppressLint("StaticFieldLeak")
abstract class BaseCocosWebGameViewModel<GameType, GameMode, MagicMode, PlayerCount>() : BaseViewModel(), ZalvoVoListener,
    GameSettingsHost<GameType, GameMode, MagicMode, PlayerCount> {

    abstract val game: Game

    /**
     * Set by attachGameView and cleared in onCleared; while it is null, requestGameState returns
     * without ever calling its callback.
     */
    var gameWebView: ZalvoVoWebView? = null

    /**
     * Measured as the safe area reported to the game; while it is null, onGameContainerSizeGet
     * returns and the callback is never called.
     */
    var boardView: View? = null

    open val gameTypeLiveData: BaseLiveData<GameType> = MutableLiveData()
    override val gameModeLiveData: PendingLiveData<GameMode> = MutablePendingLiveData()

    open val magicModeLiveData: BaseLiveData<MagicMode> = MutableLiveData()
    open val playerCountLiveData: BaseLiveData<PlayerCount> = MutableLiveData()
    /**
     * Emitted with Unit each time the game reports that it has initialised.
     */
    open val gameInitLiveData: PendingLiveData<Unit> = MutablePendingLiveData()
    /**
     * Receives only the game operations that onGameOperation does not handle natively.
     */
    open val gameToNativeOpLiveData: PendingLiveData<GameToNativeOpData> = MutablePendingLiveData()
    open val gameToNativeInfoLiveData: BaseLiveData<GameToNativeInfoData> = MutableLiveData()
    /**
     * Fed with results from onGameResult.
     */
    open val nativeEventLiveData: PendingLiveData<RoomPlayersData> = MutablePendingLiveData()
    /**
     * Fed by onCountdown with the Long value it receives.
     */
    open val roomIdLiveData: PendingLiveData<Long> = MutablePendingLiveData()

    /**
     * The button and area streams below are fed by onGameEvent, one per node type; the two enabled
     * flags are fed by onGameReward.
     */
    open val emotionBtnLiveData: BaseLiveData<CocosViewData> = MutableLiveData()
    open val emotionBtnEnabledLiveData: BaseLiveData<Boolean> = MutableLiveData()
    open val messageBtnLiveData: BaseLiveData<CocosViewData> = MutableLiveData()
    open val messageBtnEnabledLiveData: BaseLiveData<Boolean> = MutableLiveData()
    open val rankBtnLiveData: BaseLiveData<CocosViewData> = MutableLiveData()
    open val settingBtnLiveData: BaseLiveData<CocosViewData> = MutableLiveData()
    open val bottomBtnsAreaLiveData: BaseLiveData<CocosViewData> = MutableLiveData()
    open val topBarAreaLiveData: BaseLiveData<CocosViewData> = MutableLiveData()
    open val bottomBarAreaLiveData: BaseLiveData<CocosViewData> = MutableLiveData()

    /**
     * Fed by handleRequest with every message the game sends.
     */
    open val gameInfoLiveData: BaseLiveData<ZalvoVoMessage> = MutableLiveData()

    /**
     * Created on first access; attachGameView gives it the web view and starts the game through
     * it.
     */
    val zalvoVoManager by lazy {
        CocosWebGameManager(this)
    }

    /**
     * Null when the system service is not a Vibrator, in which case vibrate does nothing.
     */
    val vibrator: Vibrator? by lazy {
        App.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    /**
     * Subclasses must call through so that the view references are released with the view model.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        gameWebView = null
        boardView = null
    }

    override fun handleRequest(data: ZalvoVoMessage) {
        gameInfoLiveData.emit2(data)
    }

    override fun onGameExit() {
    }

    override fun onGameResult(data: RoomPlayersData) {
        nativeEventLiveData.emit2(data, false)
    }

    /**
     * Sends one MIC_STATUS message per mic seat, carrying that seat's uid and mic status, so the
     * game starts with the current microphone state.
     */
    override fun onGameStart() {
        RoomModule.getMicSeats().forEach {
            sendToGame(NativeToGameOp.MIC_STATUS, UserMicStatusData(it.uid, it.micStatus.status))
        }
    }

    open fun onGameShown() {
    }

    open fun onGameHidden() {
        // to override
    }

    /**
     * Works on the main thread because it reads measured sizes and registers layout listeners. It
     * runs in two stages: first the web view's size, then onGameContainerSizeGet measures the
     * board view before the callback gets its answer.
     */
    override fun requestGameState(callback: GameCallback<CocosWindowViewData>) {
        runOnMainThread {
            val target = gameWebView ?: return@runOnMainThread
            val width = target.measuredWidth
            val height = target.measuredHeight
            // A width or height of zero means the view has not been laid out yet.
            if (width > 0 && height > 0) {
                onGameContainerSizeGet(CocosViewSize(width = width.toFloat(), height = height.toFloat()), callback)
            } else {
                // Not measured yet: wait for the next layout pass.
                val attachListener = ViewTreeObserverAttachListener(target)
                // The callback disposes the attach binding before it reports, and bind receives
                // both the add and the remove action for this listener.
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    attachListener.dispose()
                    onGameContainerSizeGet(CocosViewSize(width = target.measuredWidth.toFloat(), height = target.measuredHeight.toFloat()), callback)
                }
                attachListener.bind({ it.addGlobalLayoutListenerIfAlive(listener) }, { it.removeGlobalLayoutListenerIfAlive(listener) })
            }
        }
    }

    /**
     * Adds the board view's on-screen position and size to the web view size already measured,
     * deferring to the next layout pass in the same way when the board is unmeasured.
     */
    private fun onGameContainerSizeGet(size: CocosViewSize, callback: GameCallback<CocosWindowViewData>) {
        val target = boardView ?: return
        val width = target.measuredWidth
        val height = target.measuredHeight
        if (width > 0 && height > 0) {
            // Index 0 of the returned location is used as x and index 1 as y.
            val location = ViewClickUtil.getLocation(target)
            deliverGameInfo(size, CocosWindowSafeArea(CocosPosition(location[0].toFloat(), location[1].toFloat()), CocosViewSize(width = width.toFloat(), height = height.toFloat())), callback)
        } else {
            // Not measured yet: wait for the next layout pass.
            val attachListener = ViewTreeObserverAttachListener(target)
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                attachListener.dispose()
                val location = ViewClickUtil.getLocation(target)
                deliverGameInfo(size, CocosWindowSafeArea(CocosPosition(location[0].toFloat(), location[1].toFloat()), CocosViewSize(width = target.measuredWidth.toFloat(), height = target.measuredHeight.toFloat())), callback)
            }
            attachListener.bind({ it.addGlobalLayoutListenerIfAlive(listener) }, { it.removeGlobalLayoutListenerIfAlive(listener) })
        }
    }

    /**
     * Gathers the current settings and session values at call time, so the game sees the sound and
     * vibration state as it is when it asks.
     */
    private fun deliverGameInfo(
        size: CocosViewSize,
        safeArea: CocosWindowSafeArea,
        callback: GameCallback<CocosWindowViewData>,
    ) {
        val musicOn = soundControl().isSoundOpen()
        val vibrationOn = soundControl().isVibrationOpen()
        // Falls back to "en" when no locale manager instance exists.
        val language = LocaleManagerHolder.getInstance()?.getLanguageTag() ?: "en"
        val token = AccountModule.getToken()
        val baseUrl = App.instance.networkService.getHost()
        // The owner uid is sent as roomId; it is 0 when there is no owner.
        val ownerUid = RoomModule.getOwnerUid() ?: 0L
        val wsUrl = if (AppBaseHolder.instance.isOverseas) {
            "wss://${App.instance.networkService.getHost().extractHost()}/api/gamewebsocket"
        } else {
            "ws://${App.instance.networkService.getHost().extractHost()}/api/gamewebsocket"
        }
        callback.onSuccess(
            CocosWindowViewData(
                soundOpen = musicOn,
                vibrateOpen = vibrationOn,
                langCode = language,
                viewSize = size,
                safeArea = safeArea,
                token = token,
                baseUrl = baseUrl,
                uid = ProfileModule.getCurrentUid(),
                roomId = ownerUid,
                wsUrl = wsUrl,
            ),
        )
    }

    /**
     * The views are stored before initGame, so they are already set when requestGameState reads
     * them.
     */
    @CallSuper
    open fun attachGameView(gameContainer: ZalvoVoWebView, boardView: View, data: ConsumptionRecord) {
        this.gameWebView = gameContainer
        this.boardView = boardView
        zalvoVoManager.setWebView(gameContainer)
        zalvoVoManager.initGame(data)
    }

    /**
     * Compares nodeType with the raw type value of each enum entry; any node other than the
     * emotion and message buttons is ignored.
     */
    override fun onGameReward(data: GameRewardData2) {
        when (data.nodeType) {
            NodeViewType.EMOTION_BTN.type -> {
                emotionBtnEnabledLiveData.emit2(data.enabled, false)
            }

            NodeViewType.MESSAGE_BTN.type -> {
                messageBtnEnabledLiveData.emit2(data.enabled, false)
            }
        }
    }

    override fun onCountdown(data: Long) {
        roomIdLiveData.emit2(data, false)
    }

    /**
     * Ignored when the payload is null; here the type is compared with the enum entries
     * themselves, and unlisted types fall through.
     */
    override fun onGameEvent(data: InitNodeViewData) {
        val d = data.data ?: return
        when (data.type) {
            NodeViewType.EMOTION_BTN -> {
                emotionBtnLiveData.emit2(d, false)
            }

            NodeViewType.MESSAGE_BTN -> {
                messageBtnLiveData.emit2(d, false)
            }

            NodeViewType.RANK_BTN -> {
                rankBtnLiveData.emit2(d, false)
            }

            NodeViewType.SETTING_BTN -> {
                settingBtnLiveData.emit2(d, false)
            }

            NodeViewType.BOTTOM_BTNS_AREA -> {
                bottomBtnsAreaLiveData.emit2(d, false)
            }

            NodeViewType.TOP_BAR_AREA -> {
                topBarAreaLiveData.emit2(d, false)
            }

            NodeViewType.BOTTOM_BAR_AREA -> {
                bottomBarAreaLiveData.emit2(d, false)
            }

            else -> {}
        }
    }

    /**
     * Returns a new SingleLiveData on every call; the manager's callback emits Success with the
     * view data or Failure wrapping the error code in a ServerError.
     */
    override fun getGameDashBoard(like: Long): LiveData<Result2<CocosViewData>> {
        return SingleLiveData<Result2<CocosViewData>>().apply {
            zalvoVoManager.getPlayerAvatarView(like, object : GameCallback<CocosViewData> {
                override fun onSuccess(data: CocosViewData) {
                    this@apply.emit2(Result2.Success(data))
                }

                override fun onError(error: Int) {
                    this@apply.emit2(Result2.Failure(ServerError(errorCode = error)))
                }
            })
        }
    }

    override fun onGameData(data: GameToNativeInfoData) {
        gameToNativeInfoLiveData.emit2(data)
    }

    override fun onGameInit() {
        gameInitLiveData.emit2(Unit)
    }

    /**
     * Vibration and sound operations are handled natively. The two switch operations toggle the
     * setting without checking its current state, and anything else goes to gameToNativeOpLiveData
     * for the screen.
     */
    override fun onGameOperation(data: GameToNativeOpData) {
        when (data) {
            is VibrateOpData -> {
                vibrate(data)
            }

            is PlaySoundOpData -> {
                playSound(data)
            }

            is StopSoundOpData -> {
                // Stopping is not gated on the sound setting, so a playing sound can still be
                // stopped after sound is turned off. The name is looked up in the game's sound dir.
                soundControl().stopSound(data.soundName)
            }

            is SwitchSoundOpData -> {
                soundControl().toggleSound()
            }

            is SwitchVibrateOpData -> {
                soundControl().toggleVibration()
            }

            else -> {
                gameToNativeOpLiveData.emit2(data, false)
            }
        }
    }

    /**
     * Plays only while sound is on; a soundType that matches no SoundType entry falls back to
     * SOUND, priority is always NORMAL, and looping follows the game's flag.
     */
    fun playSound(data: PlaySoundOpData) {
        if (soundControl().isSoundOpen()) {
            soundControl().playSound(
                data.soundName,
                SoundType.entries.firstOrNull { it.type == data.soundType } ?: SoundType.SOUND,
                SoundPriority.NORMAL,
                data.loop
            )
        }
    }

    /**
     * Does nothing when vibration is off, when there is no Vibrator, or when the device has no
     * vibrator hardware.
     */
    fun vibrate(data: VibrateOpData) {
        if (!soundControl().isVibrationOpen()) {
            return
        }
        vibrator?.apply {
            if (hasVibrator()) {
                try {
                    val duration = data.duration
                    // The duration picks the pattern: LONG always vibrates 500 ms and SHORT 200 ms
                    // whatever duration was sent, CUSTOM uses the duration as given in
                    // milliseconds, and any other type does nothing.
                    when (VibrateType.fromDuration(duration)) {
                        VibrateType.LONG -> {
                            vibrate(500)
                        }

                        VibrateType.SHORT -> {
                            vibrate(200)
                        }

                        VibrateType.CUSTOM -> {
                            vibrate(duration)
                        }

                        else -> {
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Passes a null callback, so no reply from the game is handled here.
     */
    open fun sendToGame(op: NativeToGameOp, data: NativeToGameData) {
        zalvoVoManager.sendGameOp(op, data, null)
    }
}
