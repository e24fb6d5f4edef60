/*
 * Turns gift notifications from the gift view model into on-screen send notices and room chat
 * messages. onCreate registers this component as the notice layout's combo listener and subscribes
 * to four notification streams. Each handler finds the sender and receiver user infos, either from
 * the notification itself or later through the room member view model. It then queues a notice on
 * sendGiftLayout and posts messages through chatMessageViewModel. Combo sends are buffered in
 * pendingGifts by comboFlag and posted only when the layout reports a finished combo that was not
 * canceled.
 */
package com.lanlatix.weparty.room.gift.view

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftSendNotify
import com.lanlatix.weparty.module.gift.data.toGiftItemsFromBatch
import com.lanlatix.weparty.module.gift.data.toGiftItemsFromSendBatch
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.chat.message.ChatMessage
import app.chat.message.GiftTreasureSendMsgContent
import app.chat.message.BelriLorRewardMsgContent
import app.chat.message.SendGiftMsgContent
import app.chat.message.SystemMsgContent
import app.common.data.LazyUtils
import app.common.data.Result2
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import kotlinx.coroutines.launch
import kotlin.math.max

// =====================  礼物逻辑 =====================
class EldeViaRoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    private val sendGiftLayout: SendGiftNoticeLayout?
) :
    ViewComponent(lifecycleOwner), SendGiftNoticeLayout.OnComboEffectListener {

    /**
     * Both lazy values may yield null, so every use goes through a safe call and quietly does
     * nothing when the module returns no view model.
     */
    private val giftViewModel = LazyUtils.lazyUnsynchronized {
        GiftModule.observeGiftState(viewModelStoreOwner)
    }
    private val walletViewModel = LazyUtils.lazyUnsynchronized {
        WalletModule.getWalletView(viewModelStoreOwner)
    }

    /**
     * Scoped to the fragment's store when there is a fragment, else to the host activity's; the !!
     * throws on first access if neither exists.
     */
    private val chatMessageViewModel by createViewModelLazy(ChatMessageViewModel::class, {
        this.getFragment()?.viewModelStore ?: this.getHostActivity()!!.viewModelStore
    }, { RoomViewModelFactory() })
    private val roomMemberViewModel by createViewModelLazy(RoomMemberViewModel::class, {
        this.getFragment()?.viewModelStore ?: this.getHostActivity()!!.viewModelStore
    }, { RoomViewModelFactory() })

    private val selfUid = LazyUtils.lazyUnsynchronized { ProfileModule.getCurrentUid() }

    /**
     * Buffers SendGiftMsgContent per comboFlag: handleGiftCombo appends, handleSendGiftNotify
     * clears the list when a new step of the same combo arrives, and onComboEffect removes and
     * posts it.
     */
    private var pendingGifts = HashMap<String?, MutableList<SendGiftMsgContent>?>()

    override fun onCreate() {
        super.onCreate()
        bindComboListener()
        observerViewModel()
    }

    private fun bindComboListener() {
        sendGiftLayout?.setOnComboEffectListener(this)
    }

    private fun observerViewModel() {
        // Notifications with roomId 0 are dropped, and only those whose giftScene equals the
        // in-room scene reach the handler.
        giftViewModel.value?.sendGiftNotify?.observePending(viewLifecycleOwner, Observer {
            if (it.roomId == 0L) return@Observer
            val scene = it.giftScene
            if (scene == FromScene.IN_ROOM.scene) {
                handleSendGiftNotify(it)
            }
        })
        giftViewModel.value?.giftTipState?.observePending(viewLifecycleOwner, Observer {
            handleSendBackItemNotify(it)
        })
        giftViewModel.value?.giftLiveState?.observePending(viewLifecycleOwner, Observer {
            handleNewerSendFirstGiftNotify(it)
        })
        giftViewModel.value?.luckyLotteryState?.observePending(viewLifecycleOwner, Observer {
            handleBelriLorNotify(it)
        })
    }

    /**
     * A canceled effect leaves the buffer in place until the next notification with that flag
     * clears it. Otherwise the key's list is taken out of the map and each entry is posted as its
     * own SEND_GIFT message. A key with no list posts nothing.
     */
    override fun onComboEffect(canceled: Boolean, key: String?) {
        if (canceled) return
        val gifts = pendingGifts[key]
        pendingGifts.remove(key)
        gifts?.forEach {
            chatMessageViewModel.sendMessages(
                mutableListOf(
                    ChatMessage.create(
                        MessageType.SEND_GIFT,
                        it
                    )
                )
            )
        }
    }

    /**
     * Receivers are taken from notifyUserInfo in toUidSet order, and any uid missing from that map
     * is skipped.
     */
    private fun handleSendGiftNotify(notify: SendGiftNotify) {
        if (!notify.giftInfo.isVisibleToUser()) return
        val userInfo = notify.notifyUserInfo
        val fromUser = userInfo?.get(notify.fromUid)
        val users = mutableListOf<UserInfo>()
        notify.toUidSet.forEach { uid ->
            notify.notifyUserInfo?.get(uid)?.let {
                users += it
            }
        }
        val batches = notify.toGiftItemsFromSendBatch()

        // Clearing before appending means only the latest step of a combo is kept. For example, if
        // step 2 buffered two receivers, step 3 replaces them with entries carrying the new combo
        // count.
        pendingGifts[notify.comboFlag]?.clear()

        // If the sender and at least one receiver are known right away, each receiver gets a
        // notice and a message at once, with its index out of users.size. Otherwise addInfoNotice
        // looks users up per batch item.
        if (fromUser != null && users.isNotEmpty()) {
            users.forEachIndexed { index, toUser ->
                showSendGiftNotice(notify, fromUser, toUser)
                handleGiftCombo(notify, fromUser, toUser, index, users.size)
            }
        } else addInfoNotice(notify)
    }

    private fun getGiftViewModel() = giftViewModel.value

    private fun getMemberViewModel() = roomMemberViewModel

    /**
     * A new observer is added on every call. The callback runs for each Success emission while the
     * owner is alive, and other results are ignored, so it may never run.
     */
    private fun getMembersInfo(memberUids: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        getMemberViewModel().getRoomMemberInfos(memberUids).observe(
            viewLifecycleOwner,
            Observer {
                if (it is Result2.Success) {
                    callback(it.data)
                }
            }
        )
    }

    /**
     * Only the current user gets a toast or dialog plus the wallet clearDownload call. The chat
     * reward message is posted for every lottery notification.
     */
    private fun handleBelriLorNotify(notify: BelriLorLotteryNotify) {
        if (notify.userInfo.uid == ProfileModule.getCurrentUid()) {
            // A combo gift gets a toast with the gift name and lotteryRatio. Any other gift gets a
            // dialog built by router path, with the whole notification passed as a parcelable
            // argument; if the router returns null, nothing is shown.
            if (notify.giftInfo.isComboGift() == 1) {
                ToastHelper.showToast(
                    ResourceUtil.getString(
                        com.lanlatix.weparty.R.string.common_lucky_gift_reward,
                        notify.giftInfo.name,
                        notify.lotteryRatio
                    )
                )
            } else {
                val dialog =
                    Router.instance.createInstanceByPath<BaseDialogFragment>("/gift/lucky_gift_reward")
                if (null != dialog) {
                    val args = Bundle()
                    args.putParcelable("extra_lucky_gift_reward", notify)
                    dialog.arguments = args
                    dialog.show(fragmentManager)
                }
            }
            getWalletViewModel()?.clearDownload()
        }
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.LUCKY_GIFT_REWARD,
                    BelriLorRewardMsgContent(notify)
                )
            )
        )
    }

    private fun getWalletViewModel() = walletViewModel.value

    private fun handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
        // The resource string takes the receiver name first, then the sender name.
        val content = ResourceUtil.getString(
            R.string.room_newer_first_send_gift,
            notify.receiverName,
            notify.senderName
        )
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.SYSTEM,
                    SystemMsgContent(content)
                )
            )
        )
        // Launched in the view lifecycle scope, so the sender's profile refresh is canceled when
        // that owner is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileModule.fetchUserInfos(setOf(notify.sender), true)
        }
    }

    private fun handleSendBackItemNotify(sendBackpackItem: SendBackpackItemNotify) {
        // Each batch item looks up both of its uids and is skipped if either is missing. The
        // notice uses the notification-wide previewUrl and giftCount, while the chat message uses
        // the item's own iconUrl and count.
        sendBackpackItem.toGiftItemsFromBatch().forEach { item ->
            getMembersInfo(setOf(item.fromUid, item.toUid)) { memberMap ->
                val memberInfo = memberMap[item.fromUid] ?: return@getMembersInfo
                val anchorInfo = memberMap[item.toUid] ?: return@getMembersInfo
                showBackpackItemNotice(sendBackpackItem, memberInfo, anchorInfo)
                chatMessageViewModel.sendMessages(
                    mutableListOf(
                        ChatMessage.create(
                            MessageType.SEND_GIFT,
                            SendGiftMsgContent(
                                roomId = item.roomId,
                                fromUser = memberInfo,
                                toUser = anchorInfo,
                                giftIconUrl = item.iconUrl,
                                giftCount = item.count
                            )
                        )
                    )
                )
            }
        }
    }

    private fun addInfoNotice(notify: SendGiftNotify) {
        val batches = notify.toGiftItemsFromSendBatch()
        // Lookups finish asynchronously, so index is the batch position, not the order of arrival.
        // The treasure message follows the last batch item's lookup, and if that lookup never
        // succeeds, it is not sent.
        batches.forEachIndexed { index, item ->
            getMembersInfo(setOf(item.fromUid, item.toUid)) { memberMap ->
                val fromUser = memberMap[item.fromUid] ?: return@getMembersInfo
                val toUser = memberMap[item.toUid] ?: return@getMembersInfo
                showSendGiftNotice(notify, fromUser, toUser)
                handleGiftCombo(notify, fromUser, toUser, index, batches.size)
            }
        }
    }

    private fun handleGiftCombo(
        notify: SendGiftNotify,
        fromUser: UserInfo,
        toUser: UserInfo,
        index: Int,
        maxIndex: Int
    ) {
        // Without a combo flag the message is posted right away. With one, the content is buffered
        // with notify.combo as its count instead of notify.count, and the treasure message is
        // never sent on that path.
        if (notify.comboFlag.isNullOrEmpty()) {
            sendGiftMessage(notify, fromUser, toUser, index, maxIndex)
        } else {
            val gifts =
                pendingGifts[notify.comboFlag] ?: mutableListOf()
            gifts += SendGiftMsgContent(
                roomId = notify.roomId,
                fromUser = fromUser,
                toUser = toUser,
                giftIconUrl = notify.giftInfo.iconUrl,
                giftCount = notify.combo
            )
            pendingGifts[notify.comboFlag] = gifts
        }
    }

    private fun sendGiftMessage(
        notify: SendGiftNotify,
        fromUser: UserInfo,
        toUser: UserInfo,
        index: Int,
        maxIndex: Int
    ) {
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.SEND_GIFT,
                    SendGiftMsgContent(
                        roomId= notify.roomId,
                        fromUser = fromUser,
                        toUser = toUser,
                        giftIconUrl = notify.giftInfo.iconUrl,
                        giftCount = notify.count
                    )
                )
            )
        )
        // Only the final receiver starts the treasure message. For example, with 3 receivers and
        // maxIndex 3, the receiver at index 2 starts it.
        if (index == maxIndex - 1) {
            sendTreasureGiftMessage(notify)
        }
    }

    private fun sendTreasureGiftMessage(notify: SendGiftNotify) {
        if (!notify.giftInfo.isTreasureGift) return
        // seconds left of an 11 second window counted from when the notify was received
        val time = (11000L - max(0L, System.currentTimeMillis() - notify.receiveNotifyTime)) / 1000L
        // Example: received 4300 ms ago gives (11000 - 4300) / 1000 = 6, since integer division
        // truncates. With a clock before receiveNotifyTime, elapsed is clamped to 0, giving 11.
        // After 15000 ms it gives -4. The message id combines the current millis and the current
        // uid.
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.GIFT_TREASURE_SEND,
                    GiftTreasureSendMsgContent(
                        TreasureGiftSendNotify(
                            "${System.currentTimeMillis()}_${ProfileModule.getCurrentUid()}",
                            notify.receiveNotifyTime,
                        ),
                        time
                    )
                )
            )
        )
    }

    private fun showBackpackItemNotice(
        notify: SendBackpackItemNotify,
        fromUser: UserInfo,
        toUser: UserInfo
    ) {
        // Each backpack send is queued as its own notice with a one-element receiver list,
        // carrying the backpack notification for the layout.
        sendGiftLayout?.enqueueNotice(
            giftIcon = notify.previewUrl,
            giftCount = notify.giftCount,
            fromMember = fromUser,
            toMemberList = listOf(toUser),
            sendBackpackItemNotify = notify
        )
    }

    private fun showSendGiftNotice(
        notify: SendGiftNotify,
        fromUser: UserInfo,
        toUser: UserInfo
    ) {
        // Like the backpack notice, but it shows the gift icon and count and passes the
        // SendGiftNotify so the layout can use its combo data.
        sendGiftLayout?.enqueueNotice(
            giftIcon = notify.giftInfo.iconUrl,
            giftCount = notify.count,
            fromMember = fromUser,
            toMemberList = listOf(toUser),
            sendBackpackItemNotify = null,
            sendGiftNotify = notify
        )
    }
}
