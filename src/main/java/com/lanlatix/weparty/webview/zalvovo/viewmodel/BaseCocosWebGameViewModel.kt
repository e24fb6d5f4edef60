/*
 * Connects a Cocos game running in a WebView to native Android code by implementing the
 * ZalvoVoListener callbacks. Some game requests are handled here: sound, vibration, profile
 * navigation and sound toggling. Other requests are republished through LiveData for the screen to
 * observe. bindGameViews must run first, because requestGameState does nothing while the container
 * is null. requestGameState measures the game container and then the board view, waiting for a
 * layout pass when either is unmeasured. It then answers the game's callback with window data
 * built from account, locale, network and sound settings.
 */
package com.lanlatix.weparty.webview.zalvovo.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import app.common.data.AppBaseHolder
import app.zalvovo.bridge.CocosWindowSafeArea
import app.zalvovo.bridge.CocosWindowViewData
import app.zalvovo.bridge2.ZalvoVoListener
import app.session.LocaleManagerHolder
import com.lanlatix.frame.ext.ViewTreeObserverAttachListener
import com.lanlatix.frame.ext.addGlobalLayoutListenerIfAlive
import com.lanlatix.frame.ext.removeGlobalLayoutListenerIfAlive
import com.lanlatix.frame.game.DataCallback as GameCallback
import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.frame.util.getHost
import com.lanlatix.weparty.App
import com.lanlatix.weparty.zalvovo.data.ClickAvatarOpData
import com.lanlatix.weparty.zalvovo.data.ClickExitOpData
import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.zalvovo.data.GameToNativeOpData
import com.lanlatix.weparty.zalvovo.data.PlaySoundOpData
import com.lanlatix.weparty.zalvovo.data.StopSoundOpData
import com.lanlatix.weparty.zalvovo.data.SwitchSoundOpData
import com.lanlatix.weparty.zalvovo.data.VibrateOpData
import com.lanlatix.weparty.zalvovo.data.VibrateType
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.sound.manager.soundManager

/**
 * The class keeps the WebView and board View in fields, which is what this lint suppression
 * covers; they stay referenced until another bindGameViews replaces them.
 */
@SuppressLint("StaticFieldLeak")
abstract class BaseCocosWebGameViewModel : BaseViewModel(), ZalvoVoListener {

    /**
     * Null until bindGameViews; requestGameState compares it with the TEEN_PATTI decor value.
     */
    protected var gameType: Int? = null

    /**
     * Source of the game viewport size sent to the game.
     */
    private var gameContainer: WebView? = null

    /**
     * Source of the safe area: its on-screen position and measured size.
     */
    private var boardView: View? = null

    private val gameOpLiveData = MutableLiveData<GameToNativeOpData>()

    private val gameInfoLiveData = MutableLiveData<GameToNativeInfoData>()

    private val loadingStateLiveData = MutableLiveData<Boolean>()

    private val exitEventLiveData = MutableLiveData<Boolean>()

    private val playSoundLiveData = MutableLiveData<String>()

    private val showLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * Resolved on first vibration only; the nullable cast turns a missing service into null
     * instead of a crash.
     */
    private val vibratorLazy = lazy<Vibrator?> {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }
    private val vibrator: Vibrator? get() = vibratorLazy.value

    /**
     * Must be called before the game asks for its state, otherwise requestGameState returns
     * without ever answering the callback.
     */
    open fun bindGameViews(
        gameContainer: WebView,
        boardView: View,
        gameType: Int,
    ) {
        this.gameContainer = gameContainer
        this.boardView = boardView
        this.gameType = gameType
    }

    open fun getGameOpLiveData(): LiveData<GameToNativeOpData> = gameOpLiveData

    open fun getGameInfoLiveData(): LiveData<GameToNativeInfoData> = gameInfoLiveData

    open fun getLoadingStateLiveData(): LiveData<Boolean> = loadingStateLiveData

    open fun getExitEventLiveData(): LiveData<Boolean> = exitEventLiveData

    open fun getPlaySoundLiveData(): LiveData<String> = playSoundLiveData

    open fun getShowLoadingLiveData(): LiveData<Boolean> = showLoadingLiveData

    /**
     * The loading state is true between ready and start.
     */
    override fun onGameReady() {
        getLoadingStateLiveData().emit(true, false)
    }

    override fun onGameStart() {
        getLoadingStateLiveData().emit(false, false)
    }

    /**
     * Emits the loading indicator at once, then does all view work on the main thread, where
     * measurement and view tree observers belong.
     */
    override fun requestGameState(callback: GameCallback<CocosWindowViewData>) {
        getShowLoadingLiveData().emit(true)

        // For TEEN_PATTI the loading state is cleared here rather than waiting for onGameStart.
        if (gameType == DecorType.TEEN_PATTI.value) {
            getLoadingStateLiveData().emit(false, false)
        }

        runOnMainThread {
            val container = gameContainer ?: return@runOnMainThread

            val containerW = container.measuredWidth
            val containerH = container.measuredHeight
            // A container measured 1080x1920 gives CocosViewSize(height = 1920f, width = 1080f)
            // immediately; a zero in either dimension takes the layout-listener route.
            if (containerW > 0 && containerH > 0) {
                val viewSize = CocosViewSize(
                    height = containerH.toFloat(),
                    width = containerW.toFloat(),
                )
                onGameContainerSizeGet(viewSize, callback)
            } else {
                // Not measured yet: wait for the next layout pass.
                val attachListener = ViewTreeObserverAttachListener(container)
                val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Disposing first makes the listener fire for one layout only; sizes read
                        // here are not rechecked for zero.
                        attachListener.dispose()
                        val viewSize = CocosViewSize(
                            height = container.measuredHeight.toFloat(),
                            width = container.measuredWidth.toFloat(),
                        )
                        onGameContainerSizeGet(viewSize, callback)
                    }
                }
                // The first lambda registers the layout listener on the view's tree observer, and
                // the second removes it when the attach listener lets go.
                attachListener.bind(
                    { it.addGlobalLayoutListenerIfAlive(layoutListener) },
                    { it.removeGlobalLayoutListenerIfAlive(layoutListener) }
                )
            }
        }
    }

    /**
     * Second stage of the chain: the board must also be measured before anything is delivered, so
     * the callback waits for both views.
     */
    private fun onGameContainerSizeGet(
        viewSize: CocosViewSize,
        callback: GameCallback<CocosWindowViewData>
    ) {
        // With no bound board the callback is never answered.
        val board = boardView ?: return
        val w = board.measuredWidth
        val h = board.measuredHeight
        if (w > 0 && h > 0) {
            // Index 0 of the location becomes the position's first coordinate and index 1 the
            // second.
            val coords = ViewClickUtil.getLocation(board)
            val safeArea = CocosWindowSafeArea(
                position = CocosPosition(coords[0].toFloat(), coords[1].toFloat()),
                size = CocosViewSize(width = w.toFloat(), height = h.toFloat())
            )
            deliverGameState(viewSize, safeArea, callback)
        } else {
            // Not measured yet: wait for the next layout pass.
            val attachListener = ViewTreeObserverAttachListener(board)
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    attachListener.dispose()
                    val coords = ViewClickUtil.getLocation(board)
                    val safeArea = CocosWindowSafeArea(
                        position = CocosPosition(coords[0].toFloat(), coords[1].toFloat()),
                        size = CocosViewSize(width = board.measuredWidth.toFloat(), height = board.measuredHeight.toFloat())
                    )
                    deliverGameState(viewSize, safeArea, callback)
                }
            }
            attachListener.bind(
                { it.addGlobalLayoutListenerIfAlive(layoutListener) },
                { it.removeGlobalLayoutListenerIfAlive(layoutListener) }
            )
        }
    }

    /**
     * Every value is read when the call is made, so sound and vibration flags, the token and the
     * background state reflect the current moment. The overseas flag picks wss, and otherwise
     * plain ws is used.
     */
    private fun deliverGameState(
        viewSize: CocosViewSize,
        safeArea: CocosWindowSafeArea,
        callback: GameCallback<CocosWindowViewData>
    ) {
        // Fallbacks: language is "en" when there is no locale manager, and roomId (the owner's uid) is 0 when
        // RoomModule returns null. The socket URL keeps only the host of the base URL, e.g. host h
        // gives "<scheme>://h/api/gamewebsocket".
        callback.onSuccess(
            CocosWindowViewData(
                soundOpen = soundManager().isLuckySoundOpen(),
                vibrateOpen = soundManager().isVibrationOpen(),
                langCode = LocaleManagerHolder.getInstance()?.getLanguageTag() ?: "en",
                viewSize = viewSize,
                safeArea = safeArea,
                token = AccountModule.instance.getToken(),
                baseUrl = App.instance.networkService.getBaseUrl(),
                uid = ProfileModule.getCurrentUid(),
                roomId = RoomModule.getOwnerUid() ?: 0L,
                wsUrl = if (AppBaseHolder.instance.isOverseas) {
                    "wss://${App.instance.networkService.getBaseUrl().getHost()}/api/gamewebsocket"
                } else {
                    "ws://${App.instance.networkService.getBaseUrl().getHost()}/api/gamewebsocket"
                },
                // Passed to the game as 1/0.
                background = if (AppUtil.isBackground()) 1 else 0
            )
        )
    }

    /**
     * Game info is passed through unchanged for observers.
     */
    override fun onGameData(data: GameToNativeInfoData) {
        getGameInfoLiveData().emit(data)
    }

    /**
     * Cases are checked in order, and only operation types not matched here reach gameOpLiveData,
     * so adding a case stops that type from reaching observers.
     */
    override fun onGameOperation(data: GameToNativeOpData) {
        when (data) {
            is PlaySoundOpData -> playSound(data)

            is StopSoundOpData -> {
                soundManager().stopSound(data.soundName)
            }

            is ClickExitOpData -> {
                getExitEventLiveData().emit(true)
            }

            is ClickAvatarOpData -> {
                // Non-positive uids and the case with no current activity are ignored silently.
                if (data.uid <= 0) return
                val activity = AppUtil.getCurrentActivity() ?: return
                Router.createRequest(activity, "/userProfile")
                    .withExtra(
                        "extra_uid",
                        data.uid
                    )
                    .navigate()
            }

            is SwitchSoundOpData -> {
                // Because playSound checks isLuckySoundOpen, switching the sound off here
                // suppresses later play requests from the game.
                soundManager().toggleLuckySound()
            }

            is VibrateOpData -> vibrate(data)

            else -> {
                getGameOpLiveData().emit(data, false)
            }
        }
    }

    private fun playSound(data: PlaySoundOpData) {
        // A soundType that matches no SoundType entry falls back to SoundType.SOUND.
        if (!soundManager().isLuckySoundOpen()) return
        soundManager().playSound(
            data.soundName,
            SoundType.entries.firstOrNull { it.type == data.soundType } ?: SoundType.SOUND,
            SoundPriority.NORMAL,
            data.loop
        )
        // Observers hear only sounds that passed the enabled check.
        getPlaySoundLiveData().emit(data.soundName, false)
    }

    private fun vibrate(data: VibrateOpData) {
        // Three checks must all pass: the vibration setting is on, the service exists, and the
        // device has a vibrator.
        if (!soundManager().isVibrationOpen()) return

        val vib = vibrator ?: return

        if (!vib.hasVibrator()) return

        // Any exception from the platform call is swallowed, so a failed vibration never
        // propagates back through the game callback.
        try {
            // SHORT vibrates for 200 ms and LONG for 500 ms; CUSTOM uses the game's own duration
            // as milliseconds.
            when (VibrateType.fromDuration(data.duration)) {
                VibrateType.SHORT -> {
                    vibrator?.vibrate(200)
                }

                VibrateType.LONG -> {
                    vibrator?.vibrate(500)
                }

                VibrateType.CUSTOM -> {
                    vibrator?.vibrate(data.duration.toLong())
                }
            }
        } catch (e: Exception) {
        }
    }
}
