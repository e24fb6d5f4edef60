/*
 * Runs the family group chat screen: a message list, an input bar that switches between text
 * keyboard, emotion panel and neither, and header views for the family. The message list reaches
 * the adapter only through SessionDetailViewModel's message-list LiveData; the activity triggers
 * loads and reacts to their results. Each onResume with family info present calls loadMessage,
 * which loads local and new messages, checks customer-service status, restarts the read-offset
 * loop and fetches group info for the mute state. Scroll events page in history or newer messages.
 * The four loading/paging flags make sure only one fetch runs at a time.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.ActivityRouter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityUtil.isActivityFinished
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.error.CommonFunctionBlockError
import com.lanlatix.weparty.message.MessageItemBaseViewBinder
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.constant.MessageSizeLimitedError
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.dialog.AnnouncementDialogFragment
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.message.stat.MessageDetailStatEvent
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.couple.data.CPInfo
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.message.data.CPMessageSubType
import com.lanlatix.weparty.module.message.data.FamilyMessageSubType
import com.lanlatix.weparty.module.message.data.GroupMemberRole
import com.lanlatix.weparty.module.message.data.MessageType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.stat.SendImStatEvent
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized as unsafeLazy
import message.binding.GroupChatDetailBinding
import message.binding.OperatorDialogBinding
import app.ui.keyboard.KeyboardHeightObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.message.body.EmotionContent
import app.message.model.MessageItem
import app.room.listener.RingUsersCallback
import app.room.listener.RoomEventListener
import popup.Popup
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import keyboard.KeyboardUtil
import statusbar.StatusBarUtil
import activity.setGone as gone
import com.lanlatix.frame.util.ActivityUtil.isActivityAlive
import activity.toDpInt
import activity.setVisible as visible
import web.links.WebUrls

/**
 * Also serves as the action listener for every message binder, the keyboard height observer and
 * the ring-users and room-event callbacks, so those callbacks land in the overrides below.
 */
class GroupSessionDetailActivity : BaseActivity(), MessageItemBaseViewBinder.ItemActionListener,
    KeyboardHeightObserver.OnKeyboardChangeListener, RingUsersCallback, RoomEventListener {
    /**
     * Built lazily with no locking, which is fine because it is only touched on the main thread;
     * the first access happens in onPreCreate through setContentView.
     */
    internal val binding: GroupChatDetailBinding by lazy(LazyThreadSafetyMode.NONE, ActivityBindingProvider(this))
    /**
     * Read once when the activity object is built. It is then used as the group id for sends,
     * group info, binders and navigation.
     */
    internal val familyId = FamilyModule.getFamilyId()
    /**
     * Compared with each message's senderUid to choose the outgoing or incoming binder, and used
     * as a key into the customer-service result map.
     */
    private val currentUserId = ProfileModule.getCurrentUid()
    /**
     * Passed with every send and resend, and reported as the source of the send statistic.
     */
    var sceneType = FromScene.FAMILY_GROUP_CHAT.scene
    internal val sessionDetailViewModel by viewModels<SessionDetailViewModel> { MessageViewModelFactory() }
    private val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }
    /**
     * May be null, as every use goes through ?., and then emotion lookups and send-emotion events
     * are skipped.
     */
    internal val emotionViewModel by unsafeLazy {
        EmotionModule.getEmotionViewModel(this)
    }
    private val familyManagerViewModel by unsafeLazy {
        FamilyModule.getFamilyManagerViewModel(this)
    }
    private val listAdapter by unsafeLazy { MultiTypeListAdapter<MessageItem>() }
    private val keyboardChangeListener by unsafeLazy { KeyboardHeightObserver(this) }
    /**
     * Turns false once a new-message fetch succeeds with an empty list, which stops further
     * bottom-of-list loads.
     */
    private var canLoadNewMessages = true
    /**
     * Turns false when a history page comes back with fewer than 20 items.
     */
    private var hasMoreHistory = true
    /**
     * This flag and loadingHistoryMessages exclude each other: each loader returns early while
     * either is set.
     */
    private var loadingNewMessages = false
    private var loadingHistoryMessages = false
    /**
     * Stays null until the customer-service check answers, then becomes true or false.
     */
    private var isCustomerService: Boolean? = null
    /**
     * Mirrors the last onKeyboardChange so updateInputState can hold the emotion panel back until
     * the keyboard is gone.
     */
    private var keyboardVisible = false
    /**
     * Kept so loopUpdateReadOffset can cancel the previous loop before starting a new one.
     */
    private var readOffsetJob: Job? = null

    /**
     * Current mode of the input bar; NONE means neither the soft keyboard nor the emotion panel is
     * showing.
     */
    enum class InputKeyboardType {
        NONE,
        TEXT,
        EMOTION
    }

    private var inputKeyboardType = InputKeyboardType.NONE

    /**
     * Router arguments are injected before anything reads them, and the content view is set before
     * any binding view is wired.
     */
    override fun onPreCreate() {
        ActivityRouter.inject(this)
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        with(binding) {
            ivTrumpet.setOnClickListener { onFamilySettingClick(it) }
            ivTask.setOnClickListener { onFullScreenWebClick(it) }
            backIv.setOnClickListener { onBackClick(it) }

            // Item animations are off, so list replacements redraw without change animations.
            rvMessageList.itemAnimator = null
            rvMessageList.layoutManager = LinearLayoutManager(this@GroupSessionDetailActivity)
            val activity = this@GroupSessionDetailActivity
            // Every class the linker below can return is registered here; a class returned but not
            // registered would have no binder.
            listAdapter.register(MessageItem::class)
                .to(
                    GroupMessageItemTextInViewBinder(activity).setActionListener(activity),
                    GroupMessageItemTextOutViewBinder(activity).setActionListener(activity),
                    MessageItemOfficialViewBinder(activity).setActionListener(activity),
                    BlankMessageItemBinder(),
                    MessageEmotionInViewBinder().setActionListener(activity),
                    MessageEmotionOutViewBinder().setActionListener(activity),
                    ImageMessageBinder2(familyId).setActionListener(activity),
                    ImageMessageViewBinder().setActionListener(activity),
                    VideoMessageViewBinder(familyId).setActionListener(activity),
                    ImageMessageBinder().setActionListener(activity),
                    TextContentBinder(),
                    TimeLineAvatarBinder(familyId).setActionListener(activity),
                    MessageWeddingInvitationInViewBinder(familyId).setActionListener(activity),
                    MessageWeddingInvitationOutViewBinder().setActionListener(activity),
                    MessageMarriageProposalInViewBinder(familyId, activity).setActionListener(activity),
                    MessageMarriageProposalOutViewBinder(activity).setActionListener(activity),
                    MessageFamilyInviteInViewBinder(familyId, activity).setActionListener(activity),
                    MessageFamilyInviteOutViewBinder(activity).setActionListener(activity),
                    FamilyChatTipsViewBinder(),
                    FamilyLeaveTipBinder()
                )
                .withClassLinker { _, data ->
                    // Pick the binder by message type and by whether the current user sent it
                    val body = data.body
                    val isSelf = data.senderUid == currentUserId
                    // Cases are checked against type2 and isSelf. For example, type2 12 sent by
                    // the current user gives MessageEmotionOutViewBinder. A null body makes
                    // body?.type2 null, which matches no number and falls to TimeLineAvatarBinder.
                    when (body?.type2) {
                        0, 1 -> if (isSelf) GroupMessageItemTextOutViewBinder::class else GroupMessageItemTextInViewBinder::class
                        2 -> MessageItemOfficialViewBinder::class
                        12 -> if (isSelf) MessageEmotionOutViewBinder::class else MessageEmotionInViewBinder::class
                        3 -> if (isSelf) ImageMessageViewBinder::class else ImageMessageBinder2::class
                        4 -> if (isSelf) ImageMessageBinder::class else VideoMessageViewBinder::class
                        -1 -> BlankMessageItemBinder::class
                        9 -> FamilyChatTipsViewBinder::class
                        10 -> FamilyLeaveTipBinder::class
                        100 -> TextContentBinder::class
                        // body!! cannot throw here, because type2 matched 7 only if body is
                        // non-null.
                        7 -> when (CPMessageSubType.fromValue(body!!.subType)) {
                            CPMessageSubType.MARRIAGE_PROPOSAL ->
                                if (isSelf) MessageMarriageProposalOutViewBinder::class else MessageMarriageProposalInViewBinder::class

                            CPMessageSubType.WEDDING_INVITATION ->
                                if (isSelf) MessageWeddingInvitationOutViewBinder::class else MessageWeddingInvitationInViewBinder::class

                            else -> TimeLineAvatarBinder::class
                        }

                        // Only the family-invite subtype gets its own in/out binders; every other
                        // type-8 message uses the timeline avatar binder.
                        8 -> if (FamilyMessageSubType.fromValue(body!!.subType) == FamilyMessageSubType.MESSAGE_INVIRE_FAMILY) {
                            if (isSelf) MessageFamilyInviteOutViewBinder::class else MessageFamilyInviteInViewBinder::class
                        } else {
                            TimeLineAvatarBinder::class
                        }

                        else -> TimeLineAvatarBinder::class
                    }
                }
            rvMessageList.adapter = listAdapter
            // scrollListener is a property initialised during construction, so it already exists
            // when onPreCreate runs.
            rvMessageList.addOnScrollListener(scrollListener)
            keyboardChangeListener.setKeyboardListener(activity)
            lifecycleScope.launch {
                // Taps within 1000 ms of the last accepted tap are dropped, and collection ends
                // with the lifecycle scope.
                btnSend.clicks().throttleFirst(1000L).collect(SendMessageCollector(this@GroupSessionDetailActivity))
            }
            rvMessageList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                // Always returns false, so the list still scrolls normally. Only UP and MOVE
                // events collapse the input bar.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.action != MotionEvent.ACTION_UP && e.action != MotionEvent.ACTION_MOVE) {
                        return false
                    }
                    // Touching the list closes the keyboard or emotion panel
                    if (inputKeyboardType != InputKeyboardType.NONE) {
                        setInputKeyboardType(InputKeyboardType.NONE)
                    }
                    return false
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
            btnKeyboard.setOnClickListener { onToggleKeyboardClick(it) }
            etMsg.setOnFocusChangeListener { view, hasFocus ->
                onInputFocusChange(view, hasFocus)
            }
        }
    }

    private fun onFamilySettingClick(view: View) {
        ActivityRouter
            .build(this, "/family_setting")
            .withLong("family_id", familyId)
            .navigate()
    }

    /**
     * When scrolling stops, being within two items of the top loads history and being within two
     * of the end loads newer messages. For example, with 30 items and item 28 last visible, 28 >=
     * 28 triggers loadNewMessages. On a short list both can fire, but the first loader's flag
     * makes the second return.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (binding.rvMessageList.layoutManager as LinearLayoutManager).apply {
                    val firstItem = findFirstVisibleItemPosition()
                    val lastItem = findLastVisibleItemPosition()
                    val totalCount = itemCount
                    if (firstItem <= 2) {
                        loadHistoryMessages()
                    }
                    if (lastItem >= totalCount - 2) {
                        loadNewMessages()
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }

    private fun onFullScreenWebClick(view: View) {
        ActivityRouter
            .build(this, "/web/full_screen")
            .withString("extra_url", WebUrls.familyRuleUrl)
            .navigate()
    }

    /**
     * From NONE or TEXT the toggle moves to EMOTION; from EMOTION it goes back to TEXT.
     */
    private fun onToggleKeyboardClick(view: View) {
        val newType = when (inputKeyboardType) {
            InputKeyboardType.TEXT -> InputKeyboardType.EMOTION
            InputKeyboardType.EMOTION -> InputKeyboardType.TEXT
            InputKeyboardType.NONE -> InputKeyboardType.EMOTION
        }
        setInputKeyboardType(newType)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Losing focus changes nothing here; leaving TEXT happens through the toggle or a touch on the
     * list.
     */
    private fun onInputFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            setInputKeyboardType(InputKeyboardType.TEXT)
        }
    }

    private fun onAnnouncementClick(familyInfo: FamilyInfo, view: View) {
        val fragmentManager = supportFragmentManager
        // The dialog is created reflectively and gets the announcement text under "key_content".
        val fragment: BaseDialogFragment = AnnouncementDialogFragment::class.java.newInstance()
        fragment.arguments = Bundle().apply {
            putString("key_content", familyInfo.announcement)
        }
        fragment.show(fragmentManager)
    }

    private fun scrollToBottom() {
        // Runs from a delayed post, so it can fire after the screen has finished; the check skips
        // the scroll then.
        if (isActivityFinished(this)) return
        binding.rvMessageList.scrollToPosition(listAdapter.itemCount - 1)
    }

    private fun scrollToPositionNow(position: Int) {
        if (isActivityFinished(this)) return
        val layoutManager = binding.rvMessageList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Offset 0 puts the item at the top edge of the list.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    private fun showKeyboard() {
        // Posted from updateInputState, so the activity may already be gone by the time this runs.
        if (!isActivityAlive(this)) return
        KeyboardUtil.showKeyboard(
            binding.etMsg,
            0
        )
    }

    /**
     * The first two users and the time are packed into a CPInfo; any missing user or time becomes
     * 0.
     */
    override fun onRingUsersUpdated(users: List<UserInfo>?, time: Long?) {
        ActivityRouter
            .build(this, "/couple_invitation_card")
            .withParcelable(
                "invitation_card_user_info",
                CPInfo(
                    users?.getOrNull(0)?.uid ?: 0L,
                    users?.getOrNull(1)?.uid ?: 0L,
                    time ?: 0L
                )
            )
            .navigate()
    }

    override fun getMessageAt(position: Int): MessageItem? {
        // Offset by one: asking for position 5 returns adapter item 4.
        return listAdapter.get(position - 1)
    }

    override fun onResend(message: MessageItem) {
        sessionDetailViewModel.resendGroupMessage(message, sceneType)
    }

    override fun loadUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        lifecycleScope.launch {
            (ProfileModule.getUserInfo(uid) ?: (ProfileModule.fetchUserInfo(uid, false, null) as? DataResource.Success)?.data)?.let(callback)
        }
    }

    override fun loadEmotionInfo(emotionId: Int, emotionType: Int, callback: (EmotionInfo) -> Unit) {
        emotionViewModel?.getEmotionInfo(emotionId)?.observe(this, Observer(EmotionResultCallback(callback)::invoke))
    }

    override fun onUserUpdated(familyId: Long, inviteUid: Long) {
        // Only failures are surfaced, as an error toast; a successful join shows nothing here.
        familyManagerViewModel?.joinFamily(familyId, inviteUid)?.observe(this, Observer { result ->
            if (result is DataResource.Failure) {
                ToastHelper.showError(result.error)
            }
        })
    }

    override fun onUserRemoved(familyId: Long) {
        // If the router has no fragment for this path, nothing is shown.
        val fragment = ActivityRouter
            .getFragment("/family/invite_friend_join_family") as BaseDialogFragment?
        fragment?.apply {
            arguments = Bundle().apply {
                putLong("family_id", familyId)
            }
            show(supportFragmentManager)
        }
    }

    override fun onUserMoved(familyId: Long, uid: Long) {
        ActivityRouter
            .build(this, "/family/home")
            .withLong("family_id", familyId)
            .withLong("extra_family_invite_uid", uid)
            .navigate()
    }

    override fun showMessageMenu(
        view: View,
        item: MessageItem
    ) {
        val popup = Popup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentView: View
        // Every message whose type2 is not 12 gets a COPY menu with an animated popup. Emotion
        // messages (type 12) get ADD_EMOTION with different colours and padding.
        if (item.body?.type2 != 12) {
            contentView = createOpPopupContent(item, listOf(MessageOperate.COPY), popup, this)
            popup.setAnimated(true)
                .setOperations(contentView)
                .setMaxWidth(true)
                .setBackgroundRes(12.toDpInt(), 5.toDpInt())
                .setTextColor(ResourceUtil.getColorByRes(R.color.color_030303))
                .setGravity(0)
                .setPadding(8.toDpInt())
                .setMargin(16.toDpInt())
                .setWidth(0)
        } else {
            contentView = createOpPopupContent(item, listOf(MessageOperate.ADD_EMOTION), popup, this)
            popup.setMaxWidth(true)
                .setOperations(contentView)
                .setBackgroundRes(12.toDpInt(), 5.toDpInt())
                .setTextColor(ResourceUtil.getColorByRes(R.color.color_E6181818))
                .setGravity(0)
                .setTextColorDark(ResourceUtil.getColorByRes(R.color.color_E6181818))
                .setPadding(12.toDpInt())
                .setContentPadding(5.toDpInt(), 0, 5.toDpInt(), 0)
        }
        popup.show(view)
    }

    /**
     * The operations are laid out as a horizontal list. Each tap first dismisses the popup and
     * then runs OpPopupAction for the chosen operation.
     */
    fun createOpPopupContent(
        item: MessageItem,
        operates: List<MessageOperate>,
        popup: Popup,
        context: Context
    ): View {
        val contentBinding = OperatorDialogBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding.rvOperator.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        contentBinding.rvOperator.adapter = MultiTypeListAdapter<MessageOperate>().apply {
            register(MessageOperate::class.java, OperationItemViewBinder { operate ->
                popup.dismiss()
                OpPopupAction(item, popup, this@GroupSessionDetailActivity).invoke(operate)
            })
            setItems(operates)
        }
        return contentBinding.root
    }

    override fun onDestroy() {
        // Resets the chat state set to 1 in initObservers, before the superclass teardown; the
        // keyboard layout listener is removed afterwards.
        sessionDetailViewModel.setChatState(0)
        super.onDestroy()
        keyboardChangeListener.unregisterLayoutListener()
    }

    /**
     * When the keyboard opens with messages present, the list scrolls down. When it closes while
     * the mode is EMOTION, the panel shows now, finishing what updateInputState deferred.
     */
    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        keyboardVisible = isShow
        if (isShow && listAdapter.itemCount > 0) {
            scrollToBottomDelayed()
        }
        if (!isShow && inputKeyboardType == InputKeyboardType.EMOTION) {
            showEmotionPanel()
        }
    }

    override fun onResume() {
        super.onResume()
        val familyInfo = FamilyModule.getFamilyInfo()
        // Without family info, the header icons are hidden and no messages are loaded on this
        // resume.
        if (familyInfo == null) {
            binding.ivTask.isVisible = false
            binding.ivTrumpet.isVisible = false
            return
        }
        binding.ivTask.isVisible = true
        binding.ivTrumpet.isVisible = true
        binding.memberNumTv.text = buildString {
            append("(")
            append(familyInfo.memberNum)
            append(")")
        }
        binding.titleTv.text = familyInfo.name
        val announcement = familyInfo.announcement
        val announcementText = announcement
        // A null or empty announcement hides the announcement strip.
        if (announcement == null || announcementText.isNullOrEmpty()) {
            binding.announcementLayout.isVisible = false
        } else {
            binding.announcementLayout.isVisible = true
            binding.announcementContent.text = familyInfo.announcement
            binding.announcementLayout.setOnClickListener { onAnnouncementClick(familyInfo, it) }
        }

        // Runs on every resume, so the loads, checks and read-offset loop restart each time the
        // screen returns.
        loadMessage()
    }

    fun loadLocalAndNewMessages() {
        // Any emission clears loadingNewMessages. On success, the list scrolls to
        // newMessagesPosition and bottom loading continues only if new messages arrived. On
        // failure, it scrolls to the bottom. The history part of the result updates hasMoreHistory
        // either way.
        sessionDetailViewModel.loadGroupLocalAndNewMessages().observe(this, Observer { data ->
            loadingNewMessages = false
            val newestResult = data.newMessages
            if (newestResult is DataResource.Success) {
                scrollToPositionDelayed(data.newMessagesPosition)
                canLoadNewMessages = newestResult.data.isNotEmpty()
            } else if (newestResult is DataResource.Failure) {
                scrollToBottomDelayed()
            }
            val localResult = data.historyMessages
            updateHasMoreHistory(localResult)
        })
    }

    /**
     * Returns without fetching when history is exhausted or either load is already running;
     * otherwise it marks history loading until the result arrives.
     */
    private fun loadHistoryMessages() {
        if (!hasMoreHistory) return
        if (loadingNewMessages) return
        if (loadingHistoryMessages) return
        loadingHistoryMessages = true
        sessionDetailViewModel.loadGroupHistoryMessages().observe(this, Observer { result ->
            loadingHistoryMessages = false
            updateHasMoreHistory(result)
        })
    }

    private fun loadNewMessages() {
        // This global switch turns off bottom loading entirely for group chats.
        if (MessageLocalService.closeGroupNewMsg) return
        if (!canLoadNewMessages) return
        if (loadingNewMessages) return
        if (loadingHistoryMessages) return
        loadingNewMessages = true
        sessionDetailViewModel.loadGroupNewMessages().observe(this, Observer { result ->
            loadingNewMessages = false
            if (result is DataResource.Success) {
                canLoadNewMessages = result.data.isNotEmpty()
            }
        })
    }

    /**
     * A full page of 20 or more means more may exist; 12 items, for example, ends history paging.
     * A failure leaves the flag unchanged so a later scroll can retry.
     */
    private fun updateHasMoreHistory(result: DataResource<List<MessageItem>>) {
        if (result is DataResource.Success) {
            hasMoreHistory = result.data.size >= 20
        }
    }

    fun loadMessage() {
        // Set before the combined load starts, so scroll events during the first load cannot start
        // a separate new-message fetch.
        loadingNewMessages = true
        loadLocalAndNewMessages()
        checkCustomerService()
        loopUpdateReadOffset()
        messageViewModel.getGroupInfo(familyId).observe(this, Observer { result ->
            val mute = if (result is DataResource.Success) {
                val memberRole = GroupMemberRole.fromValue(result.data.role)
                // && binds tighter than ||. All-muted applies only to the MEMBER role, while being
                // in muteUser mutes any role. For example, all-muted with an admin role not in the
                // list gives false. A failed lookup leaves input enabled.
                result.data.isAllMuted && memberRole == GroupMemberRole.MEMBER ||
                        result.data.muteUser.contains(ProfileModule.getCurrentUid())
            } else {
                false
            }
            setInputEnabled(mute)
        })
    }

    fun loopUpdateReadOffset() {
        // Cancelling first keeps repeated resumes from stacking loops. The loop runs on the IO
        // dispatcher and ends when lifecycleScope is cancelled, because delay sits outside the
        // try.
        readOffsetJob?.cancel()
        readOffsetJob = lifecycleScope.launch(Dispatcher.io()) {
            // Report the read offset every 5 seconds while the screen is active
            while (isActive) {
                try {
                    sessionDetailViewModel.updateReadOffset()
                } catch (e: Exception) {
                    // Ignored, retried on the next round
                }
                delay(5000L)
            }
        }
    }

    /**
     * true disables the field and the send button, switches to the restricted hint and centres it;
     * false restores normal input.
     */
    private fun setInputEnabled(mute: Boolean) {
        if (mute) {
            binding.etMsg.hint =
                ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_group_only_can_chat)
            binding.etMsg.isEnabled = false
            binding.btnSend.isEnabled = false
            binding.etMsg.gravity = Gravity.CENTER
        } else {
            binding.etMsg.hint =
                ResourceUtil.getString(com.lanlatix.weparty.message.R.string.message_hint_chat_input)
            binding.etMsg.isEnabled = true
            binding.btnSend.isEnabled = true
            binding.etMsg.gravity = Gravity.START
        }
    }

    fun checkCustomerService() {
        // Both ids go in one request, and the answer is a map keyed by id. The user's entry sets
        // the customer-service flag; the family's entry hides the settings icon.
        messageViewModel.checkCustomerService(
            listOf(
                currentUserId,
                familyId
            )
        ).observe(this, Observer { result ->
            if (result[currentUserId] == true) {
                markCustomerService()
            } else {
                isCustomerService = false
            }
            if (result[familyId] == true) {
                hideFamilyPanel()
            }
        })
    }

    private fun markCustomerService() {
        isCustomerService = true
    }

    override fun initObservers() {
        // Paired with setChatState(0) in onDestroy. Each list emission replaces all adapter items.
        sessionDetailViewModel.setChatState(1)
        sessionDetailViewModel.getMessageList().observe(this, Observer { result ->
            listAdapter.setItems(result)
        })
        sessionDetailViewModel.getSendResult().observe(this, Observer { result ->
            dismissLoadingDialog()
            scrollToBottomDelayed()
            MessageDetailStatEvent(CommonEventValue.Action.BTN_CLICK).run {
                btn.value = MessageDetailStatEvent.Btn.SEND_MSG.value
                opUid.value = familyId
                this.result.value = (
                    if (result is DataResource.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED
                )
                if (result is DataResource.Failure) {
                    error.value = result.error.statError
                }
                source.value = sceneType
                report()
            }
            if (result is DataResource.Success) {
                SendImStatEvent().report()
            } else if (result is DataResource.Failure) {
                val error = result.error
                if (error is CommonFunctionBlockError) {
                    val value = result.error.data as? MessageSendRes
                    AccountModule.bindAccount(value?.reason, value?.expire)
                } else if (error is MessageSizeLimitedError) {
                    // Sizes above 1024 are shown as whole M by integer division, otherwise as KB.
                    // For example, 2048 gives "2M", 1500 gives "1M" and 1024 gives "1024KB".
                    val msgSize = (result.error.data as? Int) ?: 0
                    ToastHelper.showToast(
                        ResourceUtil.getString(
                            com.lanlatix.weparty.message.R.string.message_size_limited,
                            if (msgSize > 1024) {
                                "${msgSize / 1024}M"
                            } else {
                                "${msgSize}KB"
                            }
                        )
                    )
                } else if (result.error.serverCode != ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code) {
                    ToastHelper.showError(result.error)
                }
            }
        })
        sessionDetailViewModel.getNewMessageEvent().observe(this, Observer { result ->
            (binding.rvMessageList.layoutManager as LinearLayoutManager).let {
                val lastItem = it.findLastVisibleItemPosition()
                val totalCount = it.itemCount
                // Auto-scrolls only when the user is near the end. With 50 items, last visible 47
                // scrolls (47 >= 47), but 46 stays put.
                if (lastItem >= totalCount - 3) {
                    scrollToBottomDelayed()
                }
            }
        })
        // This stream and the group-info lookup in loadMessage both call setInputEnabled, so the
        // last emission decides the input state.
        messageViewModel.getMuteState().observe(this, Observer { mute -> setInputEnabled(mute) })

        emotionViewModel?.getSendEmotionEvent()?.observe(this, Observer { pair ->
            sessionDetailViewModel.sendGroupMessage(
                EmotionContent.fromEmotionInfo(pair.first).toJson().orEmpty(),
                familyId,
                sceneType,
                MessageType.EMOJI
            )
        })
    }

    fun hideBottomPanel() {
        binding.fvBottom.gone()
    }

    private fun hideFamilyPanel() {
        binding.ivTrumpet.visibility = View.GONE
    }

    private fun setInputKeyboardType(type: InputKeyboardType) {
        // The UI is refreshed even when the type has not changed.
        inputKeyboardType = type
        updateInputState()
    }

    fun updateInputState() {
        when (inputKeyboardType) {
            InputKeyboardType.TEXT -> {
                binding.btnKeyboard.setImageResource(R.drawable.common_chat_emotion_ic)
                binding.etMsg.requestFocus()
                hideBottomPanel()
                // The keyboard is shown through a post, after the focus request and panel hide in
                // this pass.
                binding.fvBottom.post(::showKeyboard)
            }

            InputKeyboardType.EMOTION -> {
                binding.btnKeyboard.setImageResource(R.drawable.common_chat_keyboard_ic)
                binding.etMsg.clearFocus()
                KeyboardUtil.hideKeyboard(binding.etMsg)
                // While the keyboard is still up, the panel waits; onKeyboardChange shows it once
                // the keyboard reports hidden.
                if (keyboardVisible) return
                showEmotionPanel()
            }

            InputKeyboardType.NONE -> {
                binding.btnKeyboard.setImageResource(R.drawable.common_chat_emotion_ic)
                binding.etMsg.clearFocus()
                hideBottomPanel()
                KeyboardUtil.hideKeyboard(binding.etMsg)
            }
        }
    }

    fun showEmotionPanel() {
        if (!isActivityAlive(this)) return
        // The panel fragment is added once under its tag and reused later. If the router returns
        // no fragment, the container stays hidden.
        if (supportFragmentManager.findFragmentByTag("RoomEmotionPanel") == null) {
            val fragment = ActivityRouter
                .getFragment("/room/room_emotion") as BaseDialogFragment? ?: return
            fragment.arguments = Bundle().apply {
                putBoolean("extra_is_embed", true)
                putInt("extra_scene", SendEmotionScene.SESSION_DETAIL.scene)
            }
            supportFragmentManager.beginTransaction()
                .add(com.lanlatix.weparty.message.R.id.fv_bottom, fragment, "RoomEmotionPanel")
                .commit()
        }
        binding.fvBottom.visible()
        if (listAdapter.itemCount > 0) {
            scrollToBottomDelayed()
        }
    }

    private fun scrollToPositionDelayed(position: Int) {
        // The 200 ms delay runs the scroll after the current layout work rather than immediately;
        // the target method re-checks that the activity is still alive.
        binding.rvMessageList.postDelayed({ scrollToPositionNow(position) }, 200L)
    }

    private fun scrollToBottomDelayed() {
        binding.rvMessageList.postDelayed({ scrollToBottom() }, 200L)
    }

    companion object
}
