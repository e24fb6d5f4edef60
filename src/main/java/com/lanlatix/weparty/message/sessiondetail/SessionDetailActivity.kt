/*
 * Runs a one-to-one chat screen. onPreCreate builds the message list, its binders and the input
 * controls. initObservers points the session view model at sessionId, wires its LiveData to the
 * list, toasts and scrolling, and starts the first load. Paging is driven by the scroll listener,
 * which calls the history loader or the newer-message loader. All three loaders share one
 * loadingMessages flag, so only one request runs at a time, and their results update
 * hasMoreHistory and canLoadNewMessages. The keyboard and the embedded emotion panel share the
 * bottom area, and opening one closes the other. Message binders call back into this activity
 * through ItemActionListener for resend, menus, user and emotion data, and through the ring and
 * room callbacks for couple and family actions.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.message.comp.ChatGiftComp
import com.lanlatix.weparty.message.comp.ChatGiftFloatPanelComp
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.emotion2.EmotionRepository
import app.message.model.MessageItem
import app.message.model.ProfileMessageContent
import app.room.listener.RingUsersCallback
import app.room.listener.RoomEventListener
import app.ui.keyboard.KeyboardHeightObserver
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.constant.MessageSizeLimitedError
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.theme.SessionDetailThemePanelFragment
import com.lanlatix.weparty.message.theme.SessionDetailThemeViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.data.CPInfo
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.message.data.CPMessageSubType
import com.lanlatix.weparty.module.message.data.FamilyMessageSubType
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.frame.data.json.toJson2
import app.message.body.EmotionContent
import activity.setGone
import activity.setVisible
import keyboard.KeyboardUtil
import level.medal.SvipUtils
import kotlinx.coroutines.launch
import message.binding.ChatDetailBinding
import message.binding.OperatorDialogBinding
import popup.Popup
import viewmodel.ToastHelper

/**
 * The 1:1 chat (/session_list): the messages with the user extra_to_uid, the text, emotion,
 * image and video input, and the gifts sent in the chat. The messages come through
 * SessionDetailViewModel; scrolling to the top loads older pages, to the bottom newer ones.
 */
class SessionDetailActivity : BaseActivity(), MessageItemBaseViewBinder.ItemActionListener,
    KeyboardHeightObserver.OnKeyboardChangeListener, RingUsersCallback, RoomEventListener {

    /** The other user. */
    var sessionId: Long = 0L

    /** Where the chat was opened from (FromScene). */
    var sessionType: Int = FromScene.COMMON_IM.scene

    /** Unread messages when the chat was opened, from the session list. */
    var unreadCount: Int = 0

    /**
     * Inflated on first access, which is setContentView in onPreCreate. NONE skips locking, so it
     * must only be touched from the main thread.
     */
    internal val binding: ChatDetailBinding by lazy(LazyThreadSafetyMode.NONE, ViewBindingProvider(this))

    /**
     * Holds the message list, sending and paging. Its sessionId is set in initObservers before any
     * load is started.
     */
    internal val sessionDetailViewModel: SessionDetailViewModel by ViewModelLazy(
        SessionDetailViewModel::class,
        SessionDetailViewModelStoreProvider(this),
        SessionDetailViewModelProvider,
        SessionDetailViewModelExtrasProducer(null, this)
    )

    /**
     * Read only by the more menu, to fetch the latest records between the current user and the
     * peer.
     */
    private val messageViewModel: MessageViewModel by ViewModelLazy(
        MessageViewModel::class,
        MessageViewModelStoreProvider(this),
        MessageViewModelProvider,
        MessageViewModelExtrasProducer(null, this)
    )

    /**
     * Theme panel state: a selection refreshes the session tip, and a picked background file is
     * passed to updateTheme.
     */
    private val themeViewModel: SessionDetailThemeViewModel by ViewModelLazy(
        SessionDetailThemeViewModel::class,
        ViewModelStoreProvider(this),
        ThemeViewModelFactory.INSTANCE,
        SessionDetailThemeViewModelExtrasProducer(null, this)
    )

    /**
     * May be null; then the follow status is never queried and the follow button's click does
     * nothing.
     */
    private val followViewModel by lazy(LazyThreadSafetyMode.NONE) { FollowModule.createFollowViewModel(this) }

    /**
     * Null when the emotion module supplies none; then emotion sends from the panel are not
     * observed and loadEmotionInfo never calls back.
     */
    internal val emotionViewModel: EmotionRepository? by lazy(LazyThreadSafetyMode.NONE) {
        EmotionModule.getEmotionViewModel(this)
    }

    /**
     * Holds both MessageItem rows and ProfileMessageContent rows, registered in onPreCreate;
     * getMessageAt reads its items directly.
     */
    internal val listAdapter: MultiTypeListAdapter<MessageItem> by lazy(LazyThreadSafetyMode.NONE, ListAdapterProvider)
    /**
     * Reports keyboard show and hide to onKeyboardChange; its layout listener is removed in
     * onDestroy.
     */
    private val keyboardChangeListener by lazy(LazyThreadSafetyMode.NONE) { KeyboardHeightObserver(this) }
    /**
     * Launched for chat media with source session_detail, and for theme backgrounds with the
     * source the session view model emits.
     */
    private val mediaLauncher by lazy(LazyThreadSafetyMode.NONE) { SelectMediaLauncher(this, activityResultRegistry) }

    /**
     * Paging state. hasMoreHistory is cleared when a history page has fewer than 20 items.
     * canLoadNewMessages is cleared when a newer page is empty. loadingMessages lets only one of
     * the three loaders run at a time and is reset when its result arrives.
     */
    private var hasMoreHistory = true
    private var canLoadNewMessages = true
    private var loadingMessages = false
    private var keyboardVisible = false
    private var emotionPanelVisible = false

    /**
     * Router.inject runs first because the binders below capture sessionId by value when they are
     * built, so it must already hold the peer's uid here.
     */
    override fun onPreCreate() {
        Router.inject(this)
        setContentView(binding.root)
        // Added to the lifecycle here, before any click handler below can launch it.
        lifecycle.addObserver(mediaLauncher)
        // Read once. The linker compares every sender against this value, so the side of each
        // message is fixed by the user logged in when the screen was built.
        val currentUid = ProfileModule.getCurrentUid()
        with(binding) {
            backIv.setOnClickListener { finish() }
            // No item animator, so the whole-list replacements from setItems redraw without change
            // animations.
            rvMessageList.itemAnimator = null
            rvMessageList.layoutManager = LinearLayoutManager(this@SessionDetailActivity)
            val activity = this@SessionDetailActivity
            // ProfileMessageContent rows get the user card; every MessageItem goes through the
            // class linker below, which picks among the binders passed to to(), so a new message
            // kind needs an entry in both places.
            listAdapter.register(ProfileMessageContent::class.java, UserCardViewBinder())
            listAdapter.register(MessageItem::class)
                .to(
                    MessageItemTextInViewBinder(activity, sessionId).setActionListener(activity),
                    MessageItemTextOutViewBinder(activity).setActionListener(activity),
                    MessageItemOfficialViewBinder(activity).setActionListener(activity),
                    OfficialMessageViewBinder().setActionListener(activity),
                    MessageEmotionInViewBinder().setActionListener(activity),
                    MessageEmotionOutViewBinder().setActionListener(activity),
                    ImageMessageBinder2(sessionId).setActionListener(activity),
                    ImageMessageViewBinder().setActionListener(activity),
                    VideoMessageViewBinder(sessionId).setActionListener(activity),
                    ImageMessageBinder().setActionListener(activity),
                    CpGuardGiftBinder(sessionId).setActionListener(activity),
                    CpGuardMessageBinder().setActionListener(activity),
                    GameInviteMessageBinder(sessionId).setActionListener(activity),
                    GameInviteViewBinder().setActionListener(activity),
                    MessageMarriageProposalInViewBinder(sessionId, activity).setActionListener(activity),
                    MessageMarriageProposalOutViewBinder(activity).setActionListener(activity),
                    MessageWeddingInvitationInViewBinder(sessionId).setActionListener(activity),
                    MessageWeddingInvitationOutViewBinder().setActionListener(activity),
                    MessageCPPartyProposalInViewBinder(sessionId, activity).setActionListener(activity),
                    MessageCpPartyProposalOutViewBinder(activity).setActionListener(activity),
                    MessageCpPartyInvitationInViewBinder(sessionId).setActionListener(activity),
                    MessageCpPartyInvitationOutViewBinder().setActionListener(activity),
                    MessageFamilyInviteInViewBinder(sessionId, activity).setActionListener(activity),
                    MessageFamilyInviteOutViewBinder(activity).setActionListener(activity),
                    BlankMessageItemBinder().setActionListener(activity),
                    TextContentBinder().setActionListener(activity),
                    TimeLineAvatarBinder(sessionId).setActionListener(activity)
                )
                .withClassLinker { _, data ->
                    // The side is the sender's: the current user's messages use the Out binders.
                    val body = data.body
                    val isSelf = data.senderUid == currentUid
                    // Example: type2 12 from the peer gives MessageEmotionInViewBinder. A null
                    // body or an unlisted type2 falls to TimeLineAvatarBinder.
                    when (body?.type2) {
                        0, 1 -> if (isSelf) MessageItemTextOutViewBinder::class else MessageItemTextInViewBinder::class
                        2 -> MessageItemOfficialViewBinder::class
                        6 -> OfficialMessageViewBinder::class
                        12 -> if (isSelf) MessageEmotionOutViewBinder::class else MessageEmotionInViewBinder::class
                        3 -> if (isSelf) ImageMessageViewBinder::class else ImageMessageBinder2::class
                        4 -> if (isSelf) ImageMessageBinder::class else VideoMessageViewBinder::class
                        5 -> if (isSelf) CpGuardMessageBinder::class else CpGuardGiftBinder::class
                        11 -> if (isSelf) GameInviteViewBinder::class else GameInviteMessageBinder::class
                        -1 -> BlankMessageItemBinder::class
                        100 -> TextContentBinder::class
                        // Type 7 is split by subType, and a subType outside the four listed shows
                        // as TimeLineAvatarBinder. Example: a WEDDING_INVITATION sent by the
                        // current user uses MessageWeddingInvitationOutViewBinder.
                        7 -> when (CPMessageSubType.fromValue(body.subType)) {
                            CPMessageSubType.MARRIAGE_PROPOSAL ->
                                if (isSelf) MessageMarriageProposalOutViewBinder::class else MessageMarriageProposalInViewBinder::class
                            CPMessageSubType.WEDDING_INVITATION ->
                                if (isSelf) MessageWeddingInvitationOutViewBinder::class else MessageWeddingInvitationInViewBinder::class
                            CPMessageSubType.CP_PARTY_PROPOSAL ->
                                if (isSelf) MessageCpPartyProposalOutViewBinder::class else MessageCPPartyProposalInViewBinder::class
                            CPMessageSubType.CP_PARTY_INVITATION ->
                                if (isSelf) MessageCpPartyInvitationOutViewBinder::class else MessageCpPartyInvitationInViewBinder::class
                            else -> TimeLineAvatarBinder::class
                        }
                        // Type 8 has one handled subType, the family invite; every other family
                        // subType falls back to TimeLineAvatarBinder.
                        8 -> if (FamilyMessageSubType.fromValue(body.subType) == FamilyMessageSubType.MESSAGE_INVIRE_FAMILY) {
                            if (isSelf) MessageFamilyInviteOutViewBinder::class else MessageFamilyInviteInViewBinder::class
                        } else {
                            TimeLineAvatarBinder::class
                        }
                        else -> TimeLineAvatarBinder::class
                    }
                }
            rvMessageList.adapter = listAdapter
            rvMessageList.addOnScrollListener(scrollListener)
            rvMessageList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                // Touching the list closes the keyboard and the emotion panel; the list still
                // gets the touch.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // ACTION_DOWN alone does nothing, so a press that has not yet moved or lifted
                    // leaves the panels open.
                    if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_MOVE) {
                        hideInputPanels()
                    }
                    return false
                }
            })
            // Keyboard show and hide events reach onKeyboardChange below.
            keyboardChangeListener.setKeyboardListener(activity)
            lifecycleScope.launch {
                // Taps within one second of an accepted tap are dropped, so a double tap cannot
                // send the same text twice.
                btnSend.clicks().throttleFirst(1000L).collect(SessionInputCollector(activity))
            }
            // btnKeyboard switches between the soft keyboard and the emotion panel.
            btnKeyboard.setOnClickListener { toggleEmotionPanel() }
            // Opens the picker for both images and videos under the source session_detail.
            mediaInputIv.setOnClickListener { mediaLauncher.launch(source = "session_detail", clipParamData = null, mediaType = MediaType.ALL) }
            ivChatGift.setOnClickListener { openGiftPanel() }
            btnFollow.setOnClickListener { followUser() }
            // The more menu (secret chat, report, blacklist, SVIP theme) is built from the chat's
            // latest messages: report is offered once the peer has said something.
            moreIv.setOnClickListener {
                messageViewModel.getLatestMsgRecords(listOf(ProfileModule.getCurrentUid(), sessionId))
                    .observe(activity, ChatMessageListObserver(activity)::invoke)
            }
        }
        // The gifts sent in this chat fly from the gift panel to the title and queue their
        // notices and effects; the first visit shows the gift guide.
        ChatGiftComp(this, binding.staticGiftEffectView, binding.giftEffectView, binding.sendGiftNoticeView,
            binding.ivFromView, binding.titleTv, null).register()
        ChatGiftFloatPanelComp(this, binding.chatGiftFloatPanel, binding.guardBubble).register()
    }

    override fun initObservers() {
        // Must come before every observer and load below, since they all act on the view model's
        // session.
        sessionDetailViewModel.sessionId = sessionId
        // Each emission replaces the whole list; scrolling is handled separately by the load
        // results and the new-message event.
        sessionDetailViewModel.getMessageList().observe(this) { list ->
            listAdapter.setItems(list)
        }
        sessionDetailViewModel.getNewMessageEvent().observe(this) {
            // Example: with 50 items, a last visible position of 47 or higher scrolls down; at 46
            // the list stays where it is.
            val layoutManager = binding.rvMessageList.layoutManager as LinearLayoutManager
            // Scroll only when the user is near the end, so reading older messages is not
            // interrupted.
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 3) {
                scrollToBottomDelayed()
            }
        }
        // Every send result, success or failure, scrolls to the bottom after the usual 200 ms
        // delay.
        sessionDetailViewModel.getSendResult().observe(this) { result ->
            scrollToBottomDelayed()
            if (result is Result2.Failure) {
                val error = result.error
                // Size-limit errors get their own message. Other failures show the error, unless
                // their server code is MESSAGE_COMPETITIVE_KEYWORDS, which shows nothing here.
                if (error is MessageSizeLimitedError) {
                    // The limit from the error data is shown in KB, or in whole M by integer
                    // division above 1024. Example: 2048 shows 2M, 1536 shows 1M and 1024 shows
                    // 1024KB. Non-Int data shows 0KB.
                    val size = (error.data as? Int) ?: 0
                    ToastHelper.showToast(
                        ResourceUtil.getString(R.string.message_size_limited, if (size > 1024) "${size / 1024}M" else "${size}KB")
                    )
                } else if (error.serverCode != ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code) {
                    ToastHelper.showError(result.error)
                }
            }
        }
        themeViewModel.themeSelectLD.observe(this) { sessionDetailViewModel.refreshSessionTip() }
        // The SVIP background chosen in the theme panel shows behind the messages; the panel's add
        // tile asks for a picture of the user's own, which becomes the background.
        sessionDetailViewModel.getSvipChatBgLiveData().observe(this) { SvipUtils.applyChatBackground(binding.ivBg, it, binding.vMessageBg) }
        // Each emitted source opens the picker for images only. handleMediaSelected routes the
        // source source_edit_session_detail_bg to updateTheme.
        sessionDetailViewModel.sourceLiveData.observe(this) { mediaLauncher.launch(source = it, clipParamData = null, mediaType = MediaType.IMAGE) }
        // Also read once at start, independent of any theme selection.
        sessionDetailViewModel.refreshSessionTip()
        // Emotions picked in the embedded panel are sent as EMOJI messages. The EmotionInfo is
        // wrapped as EmotionContent and serialized to JSON, and orEmpty covers a null
        // serialization result.
        emotionViewModel?.getSendEmotionEvent()?.observePending(this) { pair ->
            sessionDetailViewModel.sendMessage(EmotionContent.fromEmotionInfo(pair.first).toJson2().orEmpty(), sessionType, MessageType.EMOJI)
        }
        // The title shows the cached profile at once when one exists, and loadUserInfo replaces it
        // when the view model delivers the user.
        ProfileModule.getUserInfo(sessionId)?.let { binding.titleTv.setDisplayNameWithColor(it) }
        loadUserInfo(sessionId) { binding.titleTv.setDisplayNameWithColor(it) }
        // The official account's chat (session 0) is named as its row is, and is no user to follow.
        if (sessionId == 0L) binding.titleTv.setName(ResourceUtil.getString(R.string.app_name)).also { binding.btnFollow.setGone() }
        // The follow button shows only while the peer is not followed (asked of the server when not cached).
        followViewModel?.getFollowConfig()?.observe(this) { if (it is Result2.Success && it.data.uid == sessionId && it.data.isFollowed) binding.btnFollow.setGone() }
        followViewModel?.queryFollowStatus(sessionId)
        // The first load starts last, after every observer above is attached.
        loadLocalAndNewMessages()
    }

    /** The more menu's SVIP theme action: the theme panel opens over the chat. */
    fun onZalriRelResult() {
        SessionDetailThemePanelFragment().show(supportFragmentManager, SessionDetailThemePanelFragment.TAG)
    }

    /**
     * Initial load: one result carries both the newer messages and a history page. If the newer
     * part succeeds, the list scrolls to data.newMessagesPosition, and forward paging stays on
     * only if that part was non-empty. If it fails, the list scrolls to the bottom. The history
     * part sets hasMoreHistory by the 20-item rule.
     */
    private fun loadLocalAndNewMessages() {
        loadingMessages = true
        sessionDetailViewModel.loadLocalAndNewMessages(sessionId).observe(this) { data ->
            loadingMessages = false
            val newMessages = data.newMessages
            if (newMessages is Result2.Success) {
                canLoadNewMessages = newMessages.data.isNotEmpty()
                scrollToPositionDelayed(data.newMessagesPosition)
            } else {
                scrollToBottomDelayed()
            }
            updateHasMoreHistory(data.historyMessages)
        }
    }

    /**
     * A call while any load runs, or after the history ran out, does nothing. A failed result
     * leaves hasMoreHistory as it was, so the next scroll to the top retries.
     */
    private fun loadHistoryMessages() {
        if (!hasMoreHistory || loadingMessages) return
        loadingMessages = true
        sessionDetailViewModel.loadHistoryMessages().observe(this) { result ->
            loadingMessages = false
            updateHasMoreHistory(result)
        }
    }

    /**
     * Same guard, using canLoadNewMessages. An empty page stops forward paging; a failure leaves
     * it on so a later scroll retries.
     */
    private fun loadNewMessages() {
        if (!canLoadNewMessages || loadingMessages) return
        loadingMessages = true
        sessionDetailViewModel.loadNewMessages().observe(this) { result ->
            loadingMessages = false
            if (result is Result2.Success) {
                canLoadNewMessages = result.data.isNotEmpty()
            }
        }
    }

    /**
     * Example: a page of 20 keeps history paging on and a page of 7 turns it off; failures change
     * nothing.
     */
    private fun updateHasMoreHistory(result: Result2<List<MessageItem>>) {
        if (result is Result2.Success) {
            // A full page is 20 messages; a shorter one means the history is exhausted.
            hasMoreHistory = result.data.size >= 20
        }
    }

    /**
     * Checked only when scrolling stops. On a short list both ends can match at once; the history
     * call sets loadingMessages first, so the newer-message call that follows returns at its
     * guard. Example: with 30 items and positions 0 to 28 visible, only history loads.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = binding.rvMessageList.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() <= 2) {
                loadHistoryMessages()
            }
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) {
                loadNewMessages()
            }
        }
    }

    /**
     * A picked image or video is sent as such; path is the picked file.
     */
    fun handleMediaSelected(path: String?, uri: String?, mediaType: MediaType, source: String) {
        // A null path sends nothing.
        val file = path ?: return
        // The source is checked before the media type, so a picked theme background is never sent
        // as a chat message.
        if (source == "source_edit_session_detail_bg") { // the theme panel's own picture
            themeViewModel.updateTheme(file)
        } else if (mediaType == MediaType.VIDEO) {
            sessionDetailViewModel.sendMessage(file, sessionType, MessageType.VIDEO)
        } else {
            sessionDetailViewModel.sendMessage(file, sessionType, MessageType.IMAGE)
        }
    }

    private fun openGiftPanel() {
        // The panel's receivers are its "extra_uids" (as the moments pass them): here the peer.
        Router.createRequest(this, "/room/send_gift_panel")
            .putExtra("extra_uids", longArrayOf(sessionId))
            .putExtra("extra_from_scene", sessionType)
            .navigate()
    }

    /**
     * Success hides the follow button; any other result is shown as a toast.
     */
    private fun followUser() {
        followViewModel?.followUser(sessionId, FollowOpFrom.MESSAGE_DETAIL)?.observe(this) { result ->
            if (result is Result2.Success) binding.btnFollow.setGone() else ToastHelper.showResultToast(result)
        }
    }

    /**
     * Closing the panel goes through hideInputPanels, which also hides the keyboard, so the focus
     * and show calls must come after it.
     */
    private fun toggleEmotionPanel() {
        if (emotionPanelVisible) {
            hideInputPanels()
            binding.etMsg.requestFocus()
            KeyboardUtil.showKeyboard(binding.etMsg, 0)
        } else {
            KeyboardUtil.hideKeyboard(binding.etMsg)
            showEmotionPanel()
        }
    }

    private fun showEmotionPanel() {
        // Returns once the activity is no longer alive, so no fragment transaction is committed on
        // it.
        if (!ActivityUtil.isActivityAlive(this)) return
        // The panel fragment is added once and kept; later openings only make fv_bottom visible. A
        // null from the router returns before the flag or the container changes.
        if (supportFragmentManager.findFragmentByTag("RoomEmotionPanel") == null) {
            val fragment = Router.getFragment("/room/room_emotion") as BaseDialogFragment? ?: return
            fragment.arguments = Bundle().apply {
                putBoolean("extra_is_embed", true)
                putInt("extra_scene", SendEmotionScene.SESSION_DETAIL.scene)
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fv_bottom, fragment, "RoomEmotionPanel")
                .commit()
        }
        emotionPanelVisible = true
        binding.fvBottom.setVisible()
        scrollToBottomDelayed()
    }

    /**
     * Shared close path for list touches and the toggle: clears the flag, hides the container and
     * the keyboard. The emotion fragment stays added.
     */
    private fun hideInputPanels() {
        emotionPanelVisible = false
        binding.fvBottom.setGone()
        KeyboardUtil.hideKeyboard(binding.etMsg)
    }

    fun scrollToBottom() {
        if (ActivityUtil.isActivityFinished(this)) return
        // Targets the last adapter position. Most callers go through scrollToBottomDelayed, 200 ms
        // later, so that items set just before are counted.
        binding.rvMessageList.scrollToPosition(listAdapter.itemCount - 1)
    }

    private fun scrollToBottomDelayed() {
        binding.rvMessageList.postDelayed({ scrollToBottom() }, 200L)
    }

    /**
     * Puts position at the top of the viewport (offset 0) after 200 ms, unless the activity has
     * finished by then.
     */
    private fun scrollToPositionDelayed(position: Int) {
        binding.rvMessageList.postDelayed({
            if (!ActivityUtil.isActivityFinished(this)) {
                (binding.rvMessageList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }, 200L)
    }

    /**
     * Only the show event acts: opening the keyboard closes the emotion panel and scrolls down.
     * Hiding it changes nothing but keyboardVisible.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        keyboardVisible = isShow
        if (isShow) {
            emotionPanelVisible = false
            binding.fvBottom.setGone()
            scrollToBottomDelayed()
        }
    }

    /**
     * Position 0 gives null, and so does a preceding row that is not a MessageItem, such as the
     * user card.
     */
    override fun getMessageAt(position: Int): MessageItem? {
        // The item one slot before position, whose time decides whether a time line shows.
        return listAdapter.items.getOrNull(position - 1) as? MessageItem
    }

    override fun onResend(message: MessageItem) {
        sessionDetailViewModel.resendMessage(message, sessionType)
    }

    override fun showMessageMenu(view: View, message: MessageItem) {
        val popup = Popup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Emotion messages offer add-emotion; every other message offers copy.
        val operates = if (message.body?.type2 == 12) listOf(MessageOperate.ADD_EMOTION) else listOf(MessageOperate.COPY)
        // The popup content is built anew for each call, from the operations chosen above.
        popup.setOperations(createOpPopupContent(message, operates, popup, this))
        popup.show(view)
    }

    /**
     * Builds a horizontal row of the operations. Each item's click goes to OperateClickHandler,
     * together with the message, the popup and this activity.
     */
    private fun createOpPopupContent(item: MessageItem, operates: List<MessageOperate>, popup: Popup, context: Context): View {
        val contentBinding = OperatorDialogBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding.rvOperator.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        contentBinding.rvOperator.adapter = MultiTypeListAdapter<MessageOperate>().apply {
            register(MessageOperate::class.java, OperationItemViewBinder(OperateClickHandler(item, popup, this@SessionDetailActivity)))
            setItems(operates)
        }
        return contentBinding.root
    }

    /**
     * Binders ask for users through here, and the title uses the same path for the peer; the data
     * comes from the session view model.
     */
    override fun loadUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        sessionDetailViewModel.getUserInfo(uid).observe(this, UserInfoCallback(callback)::invoke)
    }

    /**
     * Looked up by emotionId in the emotion repository; without a repository the callback never
     * runs.
     */
    override fun loadEmotionInfo(emotionId: Int, emotionType: Int, callback: (EmotionInfo) -> Unit) {
        emotionViewModel?.getEmotionInfo(emotionId)?.observe(this, EmotionResultCallback(callback)::invoke)
    }

    /**
     * Runs in lifecycleScope, so a fetch still running when the activity is destroyed is cancelled
     * and its callback does not run.
     */
    override fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {
        lifecycleScope.launch {
            MsgBubbleUrlCallback(callback).invoke(ProfileModule.fetchUserDecor(uid, DecorType.CHAT_BUBBLE))
        }
    }

    /**
     * The first two users become the couple, and a missing user or a null ringId becomes 0.
     * Example: a one-user list gives CPInfo(that uid, 0, ringId).
     */
    override fun onRingUsersUpdated(users: List<UserInfo>?, ringId: Long?) {
        Router.createRequest(this, "/couple_invitation_card")
            .putExtra("invitation_card_user_info", CPInfo(users?.getOrNull(0)?.uid ?: 0L, users?.getOrNull(1)?.uid ?: 0L, ringId ?: 0L))
            .navigate()
    }

    /** The join button of a family invite: uid is the family, micSeq the inviter. */
    override fun onUserUpdated(uid: Long, micSeq: Long) {
        // Joins through the family module's object for this activity; a null from observeRank
        // joins nothing.
        FamilyModule.observeRank(this)?.joinFamily(uid, micSeq)?.observe(this, JoinBtnResultHandler::invoke)
    }

    /** The invite sent from this chat: invite more friends to the family. */
    override fun onUserRemoved(uid: Long) {
        // A null fragment from the router opens nothing.
        val fragment = Router.getFragment("/family/invite_friend_join_family") as BaseDialogFragment? ?: return
        fragment.arguments = Bundle().apply { putLong("family_id", uid) }
        fragment.show(supportFragmentManager)
    }

    /** Opens the family the invite is for. */
    override fun onUserMoved(uid: Long, micSeq: Long) {
        Router.createRequest(this, "/family/home")
            .putExtra("family_id", uid)
            .putExtra("extra_family_invite_uid", micSeq)
            .navigate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard observer's layout listener so it does not stay attached after this
        // activity is destroyed.
        keyboardChangeListener.unregisterLayoutListener()
    }
}
