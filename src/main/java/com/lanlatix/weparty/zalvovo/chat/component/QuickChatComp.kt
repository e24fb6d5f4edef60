/*
 * Shows in-game emotion and quick-text bubbles next to each player's spot in a game view, and
 * opens or closes a quick-chat panel fragment. Bubbles come from three sources: emotion selection
 * events, incoming chat messages of the quick-message type, and `enqueue` called from outside.
 * Every bubble goes into a FIFO queue keyed by sender uid, so each uid shows only one bubble at a
 * time. `dispatchNext` pulls the next entry when a bubble finishes, fails, or cannot be placed.
 * Bubble views are inflated once per uid, anchored to a tagged placeholder sized from the game
 * dashboard data, and cached with their chosen location for reuse. The panel fragment reference
 * doubles as the "panel showing" flag, and `vEmotion` is moved to the clicked or reported game
 * position.
 */
package com.lanlatix.weparty.zalvovo.chat.component

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.zalvovo.chat.fragment.QuickChatFragment
import com.lanlatix.weparty.zalvovo.data.ClickEmotionOpData
import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewLocation
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.viewmodel.GameSettingsHost
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.effect.EmotionEffectConfig
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import chat.emotion.Bubble
import chat.emotion.EmotionBubble
import chat.emotion.QuickTextBubble
import app.zalvovo.bridge.CocosViewData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import databinding.CocosGameEmotionBubbleLeftBinding
import databinding.CocosGameEmotionBubbleRightBinding
import app.binding2.ZalvoVoEmotionBubbleTopBinding
import app.binding2.ZalvoVoQuickTextBubbleBottomBinding
import databinding.CocosGameQuickTextBubbleLeftBinding
import databinding.CocosGameQuickTextBubbleRightBinding
import databinding.CocosGameQuickTextBubbleTopBinding
import app.binding2.ZalvovoEmotionBubbleBottomBinding
import app.effect.listener.EffectListener
import emotion.data.SendEmotionNotify
import activity.setGone
import activity.setVisible
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.chat.message.QuickMsgContent
import app.util.resource.ResourceUtil as ResUtils
import viewmodel.ToastHelper
import view.scope.viewScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue

/**
 * 游戏内表情与快捷语组件
 */
class QuickChatComp(
    lifecycleOwner: LifecycleOwner,
    private val game: Game,
    private val vEmotion: View,
    private val panelContainer: FrameLayout, // 面板容器
    private val emotionContainer: ConstraintLayout, // 游戏内气泡容器
    private val viewModel: GameSettingsHost<*, *, *, *>?,
) : ViewComponent(lifecycleOwner) {

    /**
     * Non-null exactly while a panel fragment has been committed by this component.
     * `isPanelShowing` reads it, and `closeQuickChatPanel` clears it after removal.
     */
    private var quickChatFragment: QuickChatFragment? = null

    // 聊天VM
    private val chatViewModel by lazyUnsynchronized { RoomModule.getChatViewModel(requireHostActivity()) }

    // 发送表情VM
    private val emotionViewModel by lazyUnsynchronized { EmotionModule.getEmotionViewModel(requireHostActivity()) }


    /**
     * `observeViewModels` registers observers on `viewLifecycleOwner`, so it runs once per
     * creation after the base setup.
     */
    override fun onCreate() {
        super.onCreate()

        initState()
        observeViewModels()
    }

    private fun initState() {

    }

    /**
     * 观察视图模型
     */
    private fun observeViewModels() {
        // Each emission repositions `vEmotion` using the reported position as its centre and the
        // reported size.
        viewModel?.gameTypesLiveData?.observe(viewLifecycleOwner) {
            layoutEmotionView(it.position, it.size)
        }

        // Emotion send requests go to `sendEmotion`; selection notifications go to
        // `onEmotionEvent`, which turns them into queued bubbles.
        emotionViewModel?.apply {
            getSendEmotionEvent().observePending(viewLifecycleOwner) { (info, scene) ->
                this@QuickChatComp.sendEmotion(info, scene)
            }
            getEmotionSelectionState().observePending(viewLifecycleOwner) { event ->
                onEmotionEvent(event)
            }
        }

        // Each emitted list is scanned in order, so several quick messages from one sender queue
        // up and play one after another.
        chatViewModel?.apply {
            messageList?.observePending(viewLifecycleOwner) { messageList ->
                messageList.forEach { message ->
                    when (message.nonNullType) {
                        // The bubble carries the sender's uid with the quick text. Messages whose
                        // content is not QuickMsgContent, or that have no quick text, are skipped.
                        MessageType.QUICK_MESSAGE -> {
                            (message.content as? QuickMsgContent)?.quickText?.let { quickText ->
                                enqueue(QuickTextBubble(message.sendUid, quickText))
                            }
                        }

                        else -> {
                            // 其他消息类型不处理
                        }
                    }
                }
            }
        }
    }

    /**
     * Public entry point for bubbles. The entry is always queued first, and is shown at once only
     * when its uid has no visible bubble. For example, if uid 7 is showing an emotion and a quick
     * text arrives, the text waits until the emotion's completion calls `dispatchNext(7)`.
     */
    fun enqueue(entry: Bubble) {
        val uid = entry.uid
        queues.getOrPut(uid) { LinkedList() }.offer(entry)
        // The check happens after `offer`, so a waiting entry is never lost. When nothing is
        // visible, `dispatchNext` polls the queue head, which may be an older entry than this one.
        if (hasVisibleBubble(uid)) {
            return
        }
        dispatchNext(uid)
    }

    /**
     * After clearing, the next bubble for any uid misses the cache, queries the dashboard again
     * and inflates a fresh layout. Pending entries are dropped.
     */
    fun clearCaches() {
        emotionBubbleCache.clear()
        quickTextBubbleCache.clear()
        queues.clear()
    }

    /**
     * An explicit location from the data wins, and an unknown value falls back to BOTTOM.
     * Otherwise the side is taken from the position against the screen centre. For example, x =
     * 800 on a 1080-wide screen gives RIGHT, and y = 300 on a 2340-high screen adds TOP. The
     * combined gravity bits are mapped back through `fromValue`, with BOTTOM when no constant
     * matches.
     */
    private fun resolveLocation(data: CocosViewData): CocosViewLocation {
        data.location?.let {
            return CocosViewLocation.fromValue(it) ?: CocosViewLocation.BOTTOM
        }
        val position = data.position
        val location =
            if (position.x > DensityUtil.screenWidth() / 2) CocosViewLocation.RIGHT.location else CocosViewLocation.LEFT.location
        val location1 =
            if (position.y > DensityUtil.screenHeight() / 2) location or Gravity.BOTTOM else location or Gravity.TOP
        return CocosViewLocation.fromValue(location1) ?: CocosViewLocation.BOTTOM
    }

    /**
     * The binding chosen here must match the layout that `createEmotionBubbleLayout` inflated for
     * the same location, since it binds an existing root rather than inflating. CENTER shares the
     * bottom layout.
     */
    private fun findEffectView(location: CocosViewLocation, root: View): EffectView {
        return when (location) {
            CocosViewLocation.TOP,
            CocosViewLocation.TOP_LEFT,
            CocosViewLocation.TOP_RIGHT,
                -> ZalvoVoEmotionBubbleTopBinding.bind(root).evEmotion

            CocosViewLocation.CENTER,
            CocosViewLocation.BOTTOM,
            CocosViewLocation.BOTTOM_LEFT,
            CocosViewLocation.BOTTOM_RIGHT,
                -> ZalvovoEmotionBubbleBottomBinding.bind(root).evEmotion

            CocosViewLocation.LEFT -> CocosGameEmotionBubbleLeftBinding.bind(root).evEmotion
            CocosViewLocation.RIGHT -> CocosGameEmotionBubbleRightBinding.bind(root).evEmotion
        }
    }

    /**
     * Mirrors `findEffectView` for quick-text layouts. The groups must stay aligned with
     * `createQuickTextBubbleLayout`, or the bound root will not contain the expected text view.
     */
    private fun findTextView(location: CocosViewLocation, root: View): TextView = when (location) {
        CocosViewLocation.TOP,
        CocosViewLocation.TOP_LEFT,
        CocosViewLocation.TOP_RIGHT,
            -> CocosGameQuickTextBubbleTopBinding.bind(root).tvText

        CocosViewLocation.CENTER,
        CocosViewLocation.BOTTOM,
        CocosViewLocation.BOTTOM_LEFT,
        CocosViewLocation.BOTTOM_RIGHT,
            -> ZalvoVoQuickTextBubbleBottomBinding.bind(root).tvText

        CocosViewLocation.LEFT -> CocosGameQuickTextBubbleLeftBinding.bind(root).tvText
        CocosViewLocation.RIGHT -> CocosGameQuickTextBubbleRightBinding.bind(root).tvText
    }

    /**
     * Treats `position` as the centre of the target area. For example, size 120x120 at (300, 500)
     * gives leftMargin 240 and bottomMargin 440. Only size and margins are set here; constraints
     * come from the view's own layout.
     */
    private fun layoutEmotionView(position: CocosPosition, size: CocosViewSize) {
        val layoutParams = vEmotion.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = size.width.toInt()
        layoutParams.height = size.height.toInt()
        layoutParams.leftMargin = (position.x - size.width / 2).toInt()
        layoutParams.bottomMargin = (position.y - size.height / 2).toInt()
        vEmotion.layoutParams = layoutParams
    }

    /**
     * Safe to call when no panel is open. `commitAllowingStateLoss` lets removal proceed even
     * after the host state has been saved.
     */
    fun closeQuickChatPanel() {
        if (quickChatFragment == null) return
        requireFragmentManager().beginTransaction().remove(quickChatFragment!!).commitAllowingStateLoss()
        quickChatFragment = null
    }

    /**
     * A bubble counts as busy only while its cached view is visible. Views become visible in the
     * start action and go back to gone on completion or error, so a uid still downloading or
     * waiting for dashboard data is not counted.
     */
    private fun hasVisibleBubble(uid: Long): Boolean {
        val emotionBubble = emotionBubbleCache[uid]?.second
        if (emotionBubble != null && emotionBubble.isVisible) return true
        val quickTextBubble = quickTextBubbleCache[uid]?.second
        if (quickTextBubble != null && quickTextBubble.isVisible) return true
        return false
    }

    private fun onEmotionEvent(event: SendEmotionNotify) {
        // The first three scenes only display the bubble locally. The game scene also sends a chat
        // message, and any other scene is ignored.
        when (SendEmotionScene.fromScene(event.scene)) {
            SendEmotionScene.MIC,
            SendEmotionScene.ROOM_CHAT,
            SendEmotionScene.SESSION_DETAIL,
                -> {
                enqueue(EmotionBubble(event.fromUid, event.emotionInfo, event.resultIndex))
            }

            // The notification is wrapped as an EMOTION chat message with the original sender uid,
            // then queued as a bubble like the other scenes.
            SendEmotionScene.COCOS_GAME -> {
                // 发送消息
                chatViewModel?.sendMessages(
                    mutableListOf(
                        ChatMessage.createWithSendUid(
                            MessageType.EMOTION,
                            EmotionMsgContent(event),
                            event.fromUid
                        )
                    )
                )

                // 显示表情
                enqueue(EmotionBubble(event.fromUid, event.emotionInfo, event.resultIndex))
            }
            else -> {
                // 其他场景不处理
            }
        }
    }

    /**
     * 气泡视图缓存与待展示队列
     */
    private val emotionBubbleCache = HashMap<Long, Pair<CocosViewLocation, View>>(4)
    /**
     * Like `emotionBubbleCache` above, this is keyed by sender uid and holds the location chosen
     * when the bubble was first built, plus the inflated bubble root. A cache hit skips the
     * dashboard lookup, so later bubbles reappear on the same side.
     */
    private val quickTextBubbleCache = HashMap<Long, Pair<CocosViewLocation, View>>(4)
    /**
     * Per-uid FIFO of bubbles waiting to be shown. Queues are created lazily by `enqueue` and
     * drained one entry at a time by `dispatchNext`.
     */
    private val queues = HashMap<Long, Queue<Bubble>>(4)

    /**
     * Runs in the effect view's scope. It downloads the emotion first; a null or empty path skips
     * straight to the next queued bubble without showing anything. Otherwise the start action
     * makes the bubble visible, and completion or error hides it and advances the queue, so every
     * outcome calls `dispatchNext` exactly once.
     */
    private fun playEmotionBubbleEffect(
        view: EffectView,
        bubble: EmotionBubble,
        startAction: () -> Unit,
        successAction: () -> Unit,
        errorAction: () -> Unit,
    ) {
        view.viewScope.launch {
            val uid = bubble.uid
            val emotion = bubble.emotion
            val emotionPath = EmotionModule.downloadEmotion(emotion)
            if (emotionPath.isNullOrEmpty()) {
                dispatchNext(uid)
            } else {
                startAction()
                // Custom emotions are configured with loopCount 3 and all others with 0. The
                // sender's resultIndex is passed through unchanged.
                view.enqueue(
                    EmotionEffectConfig(
                        path = emotionPath,
                        emotionInfo = emotion,
                        resultIndex = bubble.resultIndex,
                        loopCount = if (emotion.isCustomEmotion) 3 else 0,
                        callback = object : EffectListener {
                            override fun onComplete() {
                                successAction()
                                dispatchNext(uid)
                            }

                            override fun onError(errorCode: Int) {
                                errorAction()
                                dispatchNext(uid)
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Inflates attached to `emotionContainer`, so the root already has ConstraintLayout params to
     * edit. The bubble sits on the side facing inward: TOP locations go below the placeholder and
     * BOTTOM or CENTER above it. LEFT goes to its right and RIGHT to its left, centred on the
     * other axis.
     */
    private fun createEmotionBubbleLayout(
        location: CocosViewLocation,
        placeholderView: View,
    ): ConstraintLayout {
        return when (location) {
            CocosViewLocation.TOP,
            CocosViewLocation.TOP_LEFT,
            CocosViewLocation.TOP_RIGHT,
                -> {
                ZalvoVoEmotionBubbleTopBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .view
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                leftToLeft = placeholderView.id
                                rightToRight = placeholderView.id
                                topToBottom = placeholderView.id
                            }
                            .also {
                                // Reassigning the params object makes the view apply the new
                                // constraints.
                                layoutParams = it
                            }
                    }
            }

            CocosViewLocation.BOTTOM,
            CocosViewLocation.CENTER,
            CocosViewLocation.BOTTOM_LEFT,
            CocosViewLocation.BOTTOM_RIGHT,
                -> {
                ZalvovoEmotionBubbleBottomBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .view
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                leftToLeft = placeholderView.id
                                rightToRight = placeholderView.id
                                bottomToTop = placeholderView.id
                            }
                            .also {
                                layoutParams = it
                            }
                    }
            }

            CocosViewLocation.LEFT -> {
                CocosGameEmotionBubbleLeftBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .view
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                leftToRight = placeholderView.id
                                topToTop = placeholderView.id
                                bottomToBottom = placeholderView.id
                            }
                            .also {
                                layoutParams = it
                            }
                    }
            }

            CocosViewLocation.RIGHT -> {
                CocosGameEmotionBubbleRightBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .view
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                rightToLeft = placeholderView.id
                                topToTop = placeholderView.id
                                bottomToBottom = placeholderView.id
                            }
                            .also {
                                layoutParams = it
                            }
                    }
            }
        }
    }

    /**
     * A cache hit replays on the existing view at its original location. A miss asks the game
     * dashboard for this uid's position, size and location, builds the placeholder and bubble,
     * caches them, then plays.
     */
    private fun showEmotionBubble(bubble: EmotionBubble) {
        val uid = bubble.uid
        emotionBubbleCache[uid]?.also { (location, bubbleView) ->
            // 有缓存，直接播放
            playEmotionBubbleEffect(
                findEffectView(location, bubbleView),
                bubble,
                { if (!isHostInvalid) bubbleView.setVisible() },
                { if (!isHostInvalid) bubbleView.setGone() },
                { if (!isHostInvalid) bubbleView.setGone() },
            )
            return
        }
        // Runs for each emission of the dashboard result. Without a game view model nothing is
        // observed.
        viewModel?.getGameDashBoard(uid)?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val tx = result.data
                    val position = tx.position
                    val size = tx.size
                    val location = resolveLocation(tx)
                    // The same tag is used by the quick-text path, so both bubble kinds for one
                    // uid anchor to a single placeholder.
                    val viewId = "playerAvatar_$uid"
                    // 获取已存在的playerAvatar，如果没有则创建一个
                    val placeholderView = emotionContainer.findViewWithTag<View>(viewId)
                        ?: View(requireHostActivity()).apply {
                            // A generated id is needed because the bubble's constraints reference
                            // the placeholder by id.
                            id = View.generateViewId() // 设置一个唯一的ID
                            tag = viewId           // 设置标签以便后续查找
                            background =
                                ResUtils.getDrawable(com.lanlatix.weparty.R.drawable.common_33000000_radius_12_bg)
                            // 1. 添加到容器中
                            emotionContainer.addView(this)
                        }
                    // 2. 设置占位视图的大小和位置
                    (placeholderView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The placeholder is pinned to the container's bottom-left with the data
                        // position as its centre. For example, size 100x100 at (200, 400) gives
                        // margins 150 and 350.
                        width = size.width.toInt()
                        height = size.height.toInt()
                        leftToLeft = PARENT_ID
                        bottomToBottom = PARENT_ID
                        leftMargin = (position.x - size.width / 2).toInt()
                        bottomMargin = (position.y - size.height / 2).toInt()
                    }.also { params ->
                        // 3. 应用布局参数
                        placeholderView.layoutParams = params
                    }

                    // 创建一个新的表情气泡视图
                    createEmotionBubbleLayout(location, placeholderView).run {
                        // 缓存气泡视图，以便复用
                        emotionBubbleCache[uid] = Pair(location, this)
                        playEmotionBubbleEffect(
                            findEffectView(location, this),
                            bubble,
                            { if (!isHostInvalid) setVisible() },
                            { if (!isHostInvalid) setGone() },
                            { if (!isHostInvalid) setGone() },
                        )
                    }
                }

                else -> {
                    // On any non-success result this bubble is skipped and the uid's queue moves
                    // on.
                    dispatchNext(uid)
                }
            }
        }
    }

    /**
     * Same anchoring rules as `createEmotionBubbleLayout`, using the quick-text layouts and their
     * roots.
     */
    private fun createQuickTextBubbleLayout(
        location: CocosViewLocation,
        placeholderView: View,
    ): ConstraintLayout {
        return when (location) {
            CocosViewLocation.TOP,
            CocosViewLocation.TOP_LEFT,
            CocosViewLocation.TOP_RIGHT,
                -> {
                CocosGameQuickTextBubbleTopBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .root
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                topToBottom = placeholderView.id
                                leftToLeft = placeholderView.id
                                rightToRight = placeholderView.id
                            }
                            .also {
                                layoutParams = it
                            }
                    }
            }

            CocosViewLocation.BOTTOM,
            CocosViewLocation.CENTER,
            CocosViewLocation.BOTTOM_LEFT,
            CocosViewLocation.BOTTOM_RIGHT,
                -> {
                ZalvoVoQuickTextBubbleBottomBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .root
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                bottomToTop = placeholderView.id
                                leftToLeft = placeholderView.id
                                rightToRight = placeholderView.id
                            }
                            .also {
                                layoutParams = it
                            }
                    }
            }

            CocosViewLocation.LEFT -> {
                CocosGameQuickTextBubbleLeftBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .root
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                leftToRight = placeholderView.id
                                topToTop = placeholderView.id
                                bottomToBottom = placeholderView.id
                            }
                            .also {
                                layoutParams = it
                            }
                    }
            }

            CocosViewLocation.RIGHT -> {
                CocosGameQuickTextBubbleRightBinding
                    .inflate(LayoutInflater.from(requireHostActivity()), emotionContainer, true)
                    .root
                    .apply {
                        (layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                rightToLeft = placeholderView.id
                                topToTop = placeholderView.id
                                bottomToBottom = placeholderView.id
                            }
                            .also {
                                layoutParams = it
                            }
                    }
            }
        }
    }

    /**
     * 根据方向创建相应的气泡
     */
    private fun showQuickTextBubble(bubble: QuickTextBubble) {
        // Same cache-or-build flow as `showEmotionBubble`, but it shows text for a fixed time
        // instead of playing an effect.
        val uid = bubble.uid
        quickTextBubbleCache[uid]?.also { (location, bubbleView) ->
            // 有缓存，直接播放
            showQuickTextView(
                findTextView(location, bubbleView),
                bubble,
                { if (!isHostInvalid) bubbleView.setVisible() },
                { if (!isHostInvalid) bubbleView.setGone() },
            )
            return
        }
        viewModel?.getGameDashBoard(uid)?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val tx = result.data
                    val position = tx.position
                    val size = tx.size
                    val location = resolveLocation(tx)
                    // 获取已存在的playerAvatar，如果没有则创建一个
                    val viewId = "playerAvatar_$uid"
                    // When created here the placeholder gets no background; one created first by
                    // the emotion path keeps its background.
                    val playerAvatarView = emotionContainer.findViewWithTag<View>(viewId)
                        ?: View(requireHostActivity()).apply {
                            id = View.generateViewId() // 设置一个唯一的ID
                            tag = viewId           // 设置标签以便后续查找
                            // 1. 添加到容器中
                            emotionContainer.addView(this)
                        }
                    // 2. 设置占位视图的大小和位置
                    (playerAvatarView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = size.width.toInt()
                        height = size.height.toInt()
                        leftToLeft = PARENT_ID
                        bottomToBottom = PARENT_ID
                        leftMargin = (position.x - size.width / 2).toInt()
                        bottomMargin = (position.y - size.height / 2).toInt()
                    }.also { params ->
                        // 3. 应用布局参数
                        playerAvatarView.layoutParams = params
                    }
                    // 创建一个新的快捷语气泡视图
                    createQuickTextBubbleLayout(location, playerAvatarView).run {
                        // 缓存气泡视图，以便复用
                        quickTextBubbleCache[uid] = Pair(location, this)
                        showQuickTextView(
                            findTextView(location, this),
                            bubble,
                            { if (!isHostInvalid) setVisible() },
                            { if (!isHostInvalid) setGone() },
                        )
                    }
                }

                else -> {
                    // A failed lookup drops this text and advances the queue.
                    dispatchNext(uid)
                }
            }
        }
    }

    /**
     * Shows the view, sets the text, then after the 3000 delay given to `postDelayed` hides it and
     * advances the uid's queue. There is no error path.
     */
    private fun showQuickTextView(
        view: TextView,
        bubble: QuickTextBubble,
        startAction: () -> Unit,
        successAction: () -> Unit,
    ) {
        // Destructures in declaration order: sender uid, then quick text.
        val (uid, quickText) = bubble
        startAction()
        view.text = quickText.text
        postDelayed({
            successAction()
            dispatchNext(uid)
        }, 3000)
    }

    /**
     * 显示快捷表情文字面板
     */
    private fun showEmotionQuickTextPanel(data: ClickEmotionOpData) {
        // Any open panel is removed first, so at most one fragment from this component is tracked.
        closeQuickChatPanel()
        QuickChatFragment.newInstance(data).apply {
            // The fragment's hide request goes through `closeQuickChatPanel`, so the tracked
            // reference is cleared too.
            setHidePanelCallback {
                closeQuickChatPanel()
            }
        }.also {
            // Assigned before the commit, so `isPanelShowing` is true immediately.
            quickChatFragment = it
        }.also {
            requireFragmentManager()
                .beginTransaction()
                .replace(panelContainer.id, it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Reflects the tracked reference, not whether the fragment is attached yet.
     */
    fun isPanelShowing(): Boolean {
        return quickChatFragment != null
    }

    /**
     * Acts as a toggle: a click closes an open panel, otherwise it moves `vEmotion` to the clicked
     * spot and opens a new panel.
     */
    fun onEmotionOpClick(data: ClickEmotionOpData) {
        if (isPanelShowing()) {
            closeQuickChatPanel()
        } else {
            layoutEmotionView(data.position, data.size)
            showEmotionQuickTextPanel(data)
        }
    }

    /**
     * Polling removes the head. An empty or missing queue does nothing, leaving the uid idle until
     * the next `enqueue`. Entries of any other Bubble type are removed without being shown.
     */
    private fun dispatchNext(uid: Long) {
        queues[uid]?.poll()?.also { entry ->
            when (entry) {
                is EmotionBubble -> {
                    showEmotionBubble(entry)
                }

                is QuickTextBubble -> {
                    showQuickTextBubble(entry)
                }
            }
        }
    }

    private fun sendEmotion(info: EmotionInfo, scene: SendEmotionScene) {
        // Sends only when the owner uid is present and positive. Success closes the panel, and any
        // other result is passed to the toast helper.
        RoomModule.getOwnerUid()?.takeIf { it > 0 }?.also { uid ->
            emotionViewModel?.sendEmotion(uid, info.id, scene)
                ?.observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Success -> {
                            closeQuickChatPanel()
                        }

                        else -> {
                            ToastHelper.toast(result)
                        }
                    }
                }
        }
    }
}
