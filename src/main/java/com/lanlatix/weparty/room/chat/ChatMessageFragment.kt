/*
 * Keeps one MultiTypeAdapter whose items are replaced as a whole from the activity-scoped
 * ChatMessageViewModel. getMessages fills the list when data loads, messagesLiveData replaces it
 * on every change, and insertMessageLiveData swaps single rows in place. The fragment passes
 * itself to the row binders as every callback they take, so a row's lookups for member data,
 * roles, medals, marks, bubbles and emotions all end in the view models held here. Scroll state is
 * shared by layoutManager, unreadCount and the unread pill. The list follows new rows only while
 * the user is within the last two rows, and otherwise counts them on the pill.
 */
package com.lanlatix.weparty.room.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.setGone
import activity.setVisible
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.chat.message.SayHiMessageData
import app.common.data.Result2
import app.level.dashboard.RoomMemberInfo
import app.member.callback.MemberDataCallback
import app.room.binding.UnreadMessageBinding
import app.room.callback.ChatActionListener
import app.room.callback.MarkerCallback
import app.room.callback.OptionalCallback
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.rank.RankModule
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.adapter.BanNoticeAdapter
import com.lanlatix.weparty.room.chat.adapter.BelriLorLotteryAdapter
import com.lanlatix.weparty.room.chat.adapter.BrileLioRewardAdapter
import com.lanlatix.weparty.room.chat.adapter.BrileLioStatusMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.ChatEmotionViewBinder
import com.lanlatix.weparty.room.chat.adapter.ChatImageViewBinder
import com.lanlatix.weparty.room.chat.adapter.ChatTextMessageBinder
import com.lanlatix.weparty.room.chat.adapter.EmotionResultViewBinder
import com.lanlatix.weparty.room.chat.adapter.EmptyMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.EnterNotificationViewBinder
import com.lanlatix.weparty.room.chat.adapter.GiftTreasureShowMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.GrabGiftTreasureMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.GrabRedPacketResultViewBinder
import com.lanlatix.weparty.room.chat.adapter.HighlightTextMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.InvitedBellMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.LuckyGameInitAdapter
import com.lanlatix.weparty.room.chat.adapter.LuckyGameRoomTopWinnerMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.MessageOperatorItemViewBinder
import com.lanlatix.weparty.room.chat.adapter.NewUserGiftMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.PartyActivityMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.QuickMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.SendGiftMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.TextMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.TreasureGiftAdapter
import com.lanlatix.weparty.room.chat.data.MessageOperate
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.listener.PlusIconClickListener
import com.lanlatix.weparty.room.member.listener.RoomRoleProvider
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import emotion.api2.EmotionDownloader
import kotlinx.coroutines.launch
import medal.view.MedalDisplayConfig
import message.binding.OperatorDialogBinding
import popup.Popup

/**
 * The room's public chat: the message list of the room, one row binder per message type
 * (MessageTypeBinderMapper), the unread pill while the user reads older rows, and the row
 * callbacks (member info, roles, medals, marks, bubbles, emotion results, say-hi, the row menu).
 * The chat room pages find it by the tag tag_room_chat_message (and the lucky game room's sheet
 * by tag_room_bottom_sheet_chat_message).
 */
class ChatMessageFragment : BaseFragment(R.layout.fragment_chat_message), ChatActionListener,
    MemberDataCallback, RoomRoleProvider, UserProfileCallbacks, PlusIconClickListener,
    EmotionDownloader, MarkerCallback, OptionalCallback {

    private val binding: UnreadMessageBinding by viewBinding(ChatMessageBindingFunction)
    /**
     * Both are activity-scoped, so the chat uses the same message list and member data as the rest
     * of the room page.
     */
    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel>(factoryProducer = ChatMessageViewModelProvider)
    private val memberViewModel by activityViewModels<RoomMemberViewModel>(factoryProducer = MemberViewModelProvider)
    /**
     * This lookup and the next two may be null. Their callers use ?., so a missing one never
     * answers its callback.
     */
    private val medalViewModel by lazy { MedalModule.getMedalObserver(requireActivity()) }
    private val markViewModel by lazy { RankModule.getRankTopLiveData(requireActivity()) }
    private val roomMemberRepository by lazy { LevelModule.createUpgradeDialog(requireActivity()) }
    /**
     * Used without null checks. It carries emotion sends, the add-emotion action and the emotion
     * result images.
     */
    private val emotionViewModel by lazy { EmotionModule.getEmotionViewModel(requireActivity()) }

    /**
     * Its items are always a fresh ArrayList copy of what the view model delivers, never the
     * delivered list itself.
     */
    private val messageAdapter = MultiTypeAdapter()
    /**
     * Null until initViews, which isAtBottom reads as being at the bottom.
     */
    private var layoutManager: LinearLayoutManager? = null

    /** The lucky game room's expanded sheet shows every row and no unread pill. */
    private var isBottomSheet = false

    /** Rows that arrived while the user read older rows. */
    private var unreadCount = 0

    /**
     * The last row on screen, or -1 before the list is laid out; the lucky game room copies it
     * between its inline list and its sheet.
     */
    val scrollPosition: Int
        get() = if (isViewBindingValid) layoutManager?.findLastVisibleItemPosition() ?: -1 else -1

    /**
     * A negative position, such as the -1 that scrollPosition gives before layout, is ignored. So
     * is any call while the view is gone.
     */
    fun updateScrollPosition(position: Int) {
        if (!isViewBindingValid || position < 0) return
        binding.messageList.scrollToPosition(position)
    }

    /**
     * Read on each message update rather than copied, so it governs every update after it is set.
     */
    fun setBottomSheet(bottomSheet: Boolean) {
        isBottomSheet = bottomSheet
    }

    override fun initViews() {
        super.initViews()
        // Every row is a ChatMessage. The class linker picks each item's binder through
        // MessageTypeBinderMapper, so a binder listed here is used only when that mapping returns
        // its class.
        messageAdapter.register(ChatMessage::class).to(
            TextMessageViewBinder(this, this, this, this, this),
            ChatTextMessageBinder(this),
            EmotionResultViewBinder(this, this, this, this, this, this),
            EnterNotificationViewBinder(this),
            GrabRedPacketResultViewBinder(this, this),
            HighlightTextMessageViewBinder(),
            ChatImageViewBinder(this, this, this, this),
            PartyActivityMessageViewBinder(),
            BanNoticeAdapter(),
            SendGiftMessageViewBinder(this, this, this),
            NewUserGiftMessageViewBinder(this, this),
            BelriLorLotteryAdapter(),
            BrileLioStatusMessageViewBinder(this),
            BrileLioRewardAdapter(this),
            InvitedBellMessageViewBinder(this),
            ChatEmotionViewBinder(this, this, this, this, this, this),
            GrabGiftTreasureMessageViewBinder(this, this, this, this),
            GiftTreasureShowMessageViewBinder(this, this, this, this),
            TreasureGiftAdapter(),
            QuickMessageViewBinder(this, this, this, this, this),
            LuckyGameInitAdapter(),
            LuckyGameRoomTopWinnerMessageViewBinder(),
            EmptyMessageViewBinder(this),
        ).setClassLinker { position, item -> MessageTypeBinderMapper(position, item).java }
        val manager = LinearLayoutManager(requireContext())
        // stackFromEnd keeps a short chat at the bottom of the view rather than the top.
        manager.stackFromEnd = true
        layoutManager = manager
        binding.messageList.layoutManager = manager
        binding.messageList.adapter = messageAdapter
        // No item animator is set, so whole-list rebinds and single-row replacements change
        // without animations.
        binding.messageList.itemAnimator = null
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reaching the newest row reads every unread row.
                if (isAtBottom()) {
                    unreadCount = 0
                    binding.unreadLayout.setGone()
                }
            }
        })
        binding.unreadIcon.setImageResource(R.drawable.room_chat_message_unread_ic)
        // Tapping the count pill clears it and jumps to the newest row. The @-me handler in
        // observeViewModel replaces this listener when it shows the pill.
        binding.unreadLayout.setOnClickListener {
            unreadCount = 0
            binding.unreadLayout.setGone()
            scrollToBottom()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        chatMessageViewModel.messagesLiveData.observe(viewLifecycleOwner) { messages ->
            val atBottom = isAtBottom()
            // atBottom is read before the items are swapped. With 50 rows and row 49 on screen it
            // is true; after a 55-row list arrives, 49 >= 53 would be false and the list would
            // stop following.
            messageAdapter.items = ArrayList<Any>(messages)
            messageAdapter.notifyDataSetChanged()
            // The expanded sheet always follows the newest row.
            if (atBottom || isBottomSheet) scrollToBottom()
        }
        chatMessageViewModel.messageList.observePending(viewLifecycleOwner) { appended ->
            // The full list follows through messagesLiveData; here only the unread pill counts
            // the rows that arrived while the user reads older ones.
            if (!isAtBottom() && !isBottomSheet) {
                // Example: while older rows are read, 3 rows arrive and then 2 more, so the pill
                // shows the unread label followed by 5.
                unreadCount += appended.size
                binding.unreadText.text = getString(R.string.room_chat_message_unread) + " $unreadCount"
                binding.unreadLayout.setVisible()
            }
        }
        chatMessageViewModel.insertMessageLiveData.observePending(viewLifecycleOwner) { (index, message) ->
            val items = ArrayList(messageAdapter.items)
            // An index outside the current list is dropped. Otherwise the row is replaced in a
            // copy, and only that position is rebound.
            if (index in items.indices) {
                items[index] = message
                messageAdapter.items = items
                messageAdapter.notifyItemChanged(index)
            }
        }
        chatMessageViewModel.popupLiveData.observePending(viewLifecycleOwner) { atMe ->
            // A message that @-mentions me shows the pill with its own text; a tap scrolls to it.
            if (atMe == null || atMe.read || isBottomSheet) return@observePending
            binding.unreadText.text = getString(R.string.room_chat_message_at_me)
            binding.unreadLayout.setVisible()
            binding.unreadLayout.setOnClickListener {
                // read is set on the message object itself, so the same @-me is skipped if
                // popupLiveData delivers it again.
                atMe.read = true
                binding.unreadLayout.setGone()
                binding.messageList.scrollToPosition(atMe.position)
            }
        }
        // An emotion sent to the room chat (the chat input's emotions, the lucky number dialog)
        // comes back from the emotion manager as a notify; it becomes the sender's emotion row here.
        emotionViewModel.getEmotionSelectionState().observePending(viewLifecycleOwner) {
            // Notifies from other scenes are ignored. The row is sent with the notify's fromUid as
            // its sender rather than the current user.
            if (it.scene != SendEmotionScene.ROOM_CHAT.scene) return@observePending
            chatMessageViewModel.sendMessages(mutableListOf(ChatMessage.createWithSendUid(MessageType.EMOTION, EmotionMsgContent(it), it.fromUid)))
        }
    }

    override fun loadData() {
        super.loadData()
        // Loads the say-hi config with false as its argument. showSayHi stays false until that
        // config is set.
        chatMessageViewModel.loadSayHiConfig(false)
        // The first load always scrolls to the newest row, unlike later updates, which follow only
        // when at the bottom.
        chatMessageViewModel.getMessages().observe(viewLifecycleOwner) { messages ->
            messageAdapter.items = ArrayList<Any>(messages)
            messageAdapter.notifyDataSetChanged()
            scrollToBottom()
        }
    }

    private fun isAtBottom(): Boolean {
        // Before initViews there is no manager, and the list counts as at the bottom.
        val manager = layoutManager ?: return true
        val last = manager.findLastVisibleItemPosition()
        // The last two rows count as the bottom: with 50 rows, last visible 48 is at the bottom
        // and 47 is not. An empty or not yet laid out list (NO_POSITION) also counts.
        return last == RecyclerView.NO_POSITION || last >= messageAdapter.itemCount - 2
    }

    private fun scrollToBottom() {
        // An empty list has nowhere to scroll, so nothing happens.
        if (messageAdapter.itemCount > 0) binding.messageList.scrollToPosition(messageAdapter.itemCount - 1)
    }

    //region ChatActionListener
    override fun popupMessageOpWindow(view: View, message: ChatMessage) {
        // Without a context, as when the fragment is detached, no menu is shown.
        val context = context ?: return
        // Emotion rows offer adding the emotion; every other row offers copy and report.
        val operates = if (message.content is EmotionMsgContent) {
            listOf(MessageOperate.ADD_EMOTION)
        } else {
            listOf(MessageOperate.COPY, MessageOperate.REPORT)
        }
        // A new popup is built for each call. Tapping an operation dismisses the popup before
        // running the action.
        val popup = Popup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentBinding = OperatorDialogBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding.rvOperator.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        contentBinding.rvOperator.adapter = MultiTypeListAdapter<MessageOperate>().apply {
            register(MessageOperate::class.java, MessageOperatorItemViewBinder { operate ->
                popup.dismiss()
                onMessageOperate(operate, message)
            })
            setItems(operates)
        }
        popup.setOperations(contentBinding.rootView)
        popup.show(view)
    }

    private fun onMessageOperate(operate: MessageOperate, message: ChatMessage) {
        when (operate) {
            MessageOperate.COPY -> {
                // Copies whatever the content's toString gives, passed twice to copyToClipboard.
                // Null content copies an empty string.
                val text = message.content?.toString().orEmpty()
                ViewUtils.copyToClipboard(text, text)
            }
            MessageOperate.REPORT -> {
                val activity = activity ?: return
                // Reports the message's sender, not the user who opened the menu.
                Router.instance.createRequest(activity, "/report")
                    .withLong("extra_uid", message.sendUid)
                    .navigate()
            }
            MessageOperate.ADD_EMOTION -> {
                // The cast returns early for any content that is not an emotion.
                val content = message.content as? EmotionMsgContent ?: return
                // The emotion from the row's send notify is added with EmotionOp.ADD.
                emotionViewModel.updateEmotionState(content.sendEmotionNotify.emotionInfo, EmotionOp.ADD.op)
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // Taps after the fragment stops being active are dropped.
        if (!isFragmentActive) return
        // The member card, by its route.
        val fragment = Router.instance.createInstanceByPath("/room/room_user_info_fragment") as BaseDialogFragment? ?: return
        fragment.arguments = Bundle().apply { putLong("extra_uid", uid) }
        // Shown on the child manager, so the card goes away with this fragment.
        fragment.show(childFragmentManager)
    }

    /**
     * True only once loadSayHiConfig has set a config.
     */
    override fun showSayHi(): Boolean = chatMessageViewModel.sayHiConfig != null

    override fun sayHi(uid: Long, message: ChatMessage) {
        chatMessageViewModel.sayHi(uid, message)
    }

    override fun sendSayHiGift(sayHiMessageData: SayHiMessageData) {
        // The say-hi gift is chosen in the room's gift panel.
        GiftModule.selectGift(sayHiMessageData.giftId)
        (Router.instance.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?)?.show(childFragmentManager)
    }
    //endregion

    //region MemberDataCallback
    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // Each call adds a new observer on the view's lifecycle. A null member info never reaches
        // the callback.
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) { result ->
            MemberInfoCallback { info -> info?.let(callback) }.invoke(result)
        }
    }

    override fun getRoomMemberInfo(uid: Long, callback: (RoomMemberInfo) -> Unit) {
        // Asks for a one-uid set and hands the uid, with the returned members, to
        // RoomMemberInfoCallback. A null result is not passed on.
        roomMemberRepository?.getJoinedRoomMemberInfo(setOf(uid))?.observe(viewLifecycleOwner) { members ->
            RoomMemberInfoCallback(uid) { info -> info?.let(callback) }.invoke(members)
        }
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String) -> Unit) {
        // Runs in the fragment's lifecycleScope, so the fetch is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch {
            MsgBubbleUrlCallback(callback).invoke(ProfileModule.fetchUserDecor(uid, DecorType.CHAT_BUBBLE))
        }
    }
    //endregion

    //region RoomRoleProvider
    override fun isRoomOwner(uid: Long): Boolean = memberViewModel.isOwner(uid)

    /**
     * Answered at once from memberViewModel, with no request or observer.
     */
    override fun isRoomAdmin(uid: Long): Boolean = memberViewModel.isAdmin(uid)

    override fun getMemberRole(uid: Long): MemberRoomRole = memberViewModel.getMemberRole(uid)
    //endregion

    //region UserProfileCallbacks
    override fun getMedalList(user: UserInfo, callback: (List<MedalDisplayConfig>) -> Unit) {
        // Nothing is called back when the medal source is null.
        medalViewModel?.getUserMedals(user)?.observe(viewLifecycleOwner) { medals ->
            MedalListCallback(callback).invoke(medals)
        }
    }

    override fun getUserProfileMarkList(uid: Long, uids: List<Long>?, text: String?, callback: (List<MarkItem>) -> Unit) {
        // Without tag ids there is nothing to ask for.
        if (uids.isNullOrEmpty()) return
        // Null marks are removed before the callback.
        markViewModel?.loadMarks(uid, uids, text)?.observe(viewLifecycleOwner) { marks ->
            UserProfileMarkListCallback(callback).invoke(marks.filterNotNull())
        }
    }
    //endregion

    override fun plusIcClick(index: Int) {
        // The plus on the latest lucky number row (ChatEmotionViewBinder hands the emotion's id)
        // sends that emotion to the room chat again.
        emotionViewModel.updateEmotionPosition(index, SendEmotionScene.ROOM_CHAT.scene)
    }

    /**
     * The emotion result rows (EmotionResultViewBinder) pass the emotion's type, its id and the
     * drawn value, in that order, as the view model's getEmotionRankPage takes them: it gives the
     * result image, or the three digit images of a slot machine.
     */
    override fun getAndDownloadEmotionResultPath(emotionType: Int, emotionId: Int, resultIndex: Int, callback: (Result2<List<String>>) -> Unit) {
        // Each row's request is observed on the view's lifecycle, so results that arrive after the
        // view is destroyed are not delivered.
        emotionViewModel.getEmotionRankPage(emotionType, emotionId, resultIndex).observe(viewLifecycleOwner) {
            EmotionResultPathCallback(callback).invoke(it)
        }
    }
}
