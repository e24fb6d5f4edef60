/*
 * Turns in-room gift notifications from the gift view model into on-screen notices and chat
 * messages. onCreate registers this component as the combo-effect listener and then subscribes to
 * four notify streams. Each handler finds the sender and receiver UserInfo, either from the notify
 * itself or through a member-info lookup. It then enqueues a notice, which is skipped while a game
 * blocks input, and posts chat messages. Combo gifts with a non-empty comboFlag are buffered per
 * flag in pendingNotices and reach chat only when the notice layout reports that the combo effect
 * has stopped.
 */
package com.lanlatix.weparty.room.gift.view

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.chat.message.ChatMessage
import app.chat.message.GiftTreasureSendMsgContent
import app.chat.message.BelriLorRewardMsgContent
import app.chat.message.SendGiftMsgContent
import app.chat.message.SystemMsgContent
import app.common.data.LazyUtils
import app.common.data.Result2
import app.util.resource.ResourceUtil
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
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import kotlinx.coroutines.launch
import viewmodel.ToastHelper
import kotlin.math.max

/**
 * A null sendGiftNoticeLayout means no notice is ever enqueued and no combo listener is
 * registered.
 */
class RoomGameGiftComp(
    lifecycleOwner: LifecycleOwner,
    private val sendGiftNoticeLayout: SendGiftNoticeLayout?
) : ViewComponent(lifecycleOwner), SendGiftNoticeLayout.OnComboEffectListener {

    /**
     * Resolved lazily from the host activity's store, so the first access fails with a null
     * assertion if no host activity is attached.
     */
    private val roomGameViewModel by createViewModelLazy(
        RoomGameViewModel::class,
        { hostActivity!!.viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    /**
     * May be null; every observer registration in observeViewModels is then skipped.
     */
    private val giftViewModel by LazyUtils.lazyUnsynchronized {
        GiftModule.observeGiftState(requireHostActivity())
    }

    private val walletViewModel by LazyUtils.lazyUnsynchronized {
        WalletModule.getWalletView(viewModelStoreOwner)
    }

    /**
     * Uses the fragment's store when hosted in a fragment and the activity's store otherwise, so
     * it is shared with other components in that scope.
     */
    private val chatMessageViewModel by createViewModelLazy(
        viewModelClass = ChatMessageViewModel::class,
        storeProducer = { fragment?.viewModelStore ?: hostActivity!!.viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    private val memberViewModel by createViewModelLazy(
        viewModelClass = RoomMemberViewModel::class,
        storeProducer = { fragment?.viewModelStore ?: hostActivity!!.viewModelStore },
        factoryProducer = { RoomViewModelFactory() }
    )

    /**
     * Maps a comboFlag to the chat contents waiting for that combo's effect to end. A list is
     * cleared when a newer notify with the same flag arrives and removed once the effect stops.
     */
    private val pendingNotices = hashMapOf<String, MutableList<SendGiftMsgContent>>()

    /**
     * Posts one SEND_GIFT chat line carrying notify.count. The treasure message follows only after
     * the last receiver. For example, with 3 receivers it is sent once, after index 2.
     */
    private fun appendSendGiftMessage(
        giftMessage: SendGiftNotify,
        from: UserInfo,
        to: UserInfo,
        index: Int,
        groupSize: Int
    ) {
        // 插入礼物聊天
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.SEND_GIFT,
                    SendGiftMsgContent(
                        giftMessage.roomId,
                        from,
                        to,
                        giftMessage.giftInfo.iconUrl,
                        giftMessage.count
                    )
                )
            )
        )
        if (index == groupSize - 1) {
            sendTreasureGiftMessage(giftMessage)
        }
    }

    /**
     * Non-treasure gifts get no extra message. The countdown is what remains of the 11 s window
     * since the notify arrived, in whole seconds. Received 2500 ms ago gives (11000 - 2500) / 1000
     * = 8. A negative elapsed time is clamped to 0, giving 11. More than 11 s elapsed yields 0 or
     * less.
     */
    private fun sendTreasureGiftMessage(giftMessage: SendGiftNotify) {
        if (giftMessage.giftInfo.isTreasureGift.not()) return
        val noticeTime = giftMessage.receiveNotifyTime
        val duration = System.currentTimeMillis() - noticeTime
        val durationSecond = (TREASURE_GIFT_SEND_MESSAGE_DURATION - max(0L, duration)) / 1000
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.GIFT_TREASURE_SEND,
                    GiftTreasureSendMsgContent(
                        TreasureGiftSendNotify("${System.currentTimeMillis()}_${ProfileModule.currentUid}", giftMessage.receiveNotifyTime),
                        durationSecond
                    )
                )
            )
        )
    }

    /**
     * Backpack notices go through the named sendBackpackItemNotify argument and are suppressed
     * while a game is in progress.
     */
    private fun showSendBackpackItemNotice(notify: SendBackpackItemNotify, from: UserInfo, to: UserInfo) {
        if (isGameInProgress()) return
        sendGiftNoticeLayout?.enqueueNotice(
            giftIcon = notify.previewUrl,
            giftCount = notify.giftCount,
            fromMember = from,
            toMemberList = listOf(to),
            sendBackpackItemNotify = notify
        )
    }

    /**
     * Positional call: the backpack argument is null and the gift notify is passed last.
     */
    private fun showSendGiftNotice(notify: SendGiftNotify, from: UserInfo, to: UserInfo) {
        if (isGameInProgress()) return
        sendGiftNoticeLayout?.enqueueNotice(
            notify.giftInfo.iconUrl,
            notify.count,
            from,
            listOf(to),
            null,
            notify
        )
    }

    /**
     * Observes the lookup with viewLifecycleOwner and calls back only on Success. Any other result
     * is ignored, so the callback may never run.
     */
    private fun getMembersInfo(uids: Set<Long>, invoke: (Map<Long, UserInfo>) -> Unit) {
        val infos = memberViewModel.getRoomMemberInfos(uids)
        infos.observe(viewLifecycleOwner, Observer {
            if (it is Result2.Success) {
                invoke(it.data)
            }
        })
    }

    /**
     * Only the current user sees a toast or dialog. For any other user, only the chat message is
     * posted.
     */
    private fun handleBelriLorLottery(notify: BelriLorLotteryNotify) {
        val showNotice = notify.userInfo.uid == ProfileModule.currentUid
        if (showNotice) {
            // isComboGift() returning 1 selects a short toast with the gift name and lottery
            // ratio. Any other value opens the reward dialog.
            if (notify.giftInfo.isComboGift() == 1) {
                val msg = ResourceUtil.getString(
                    com.lanlatix.weparty.R.string.common_lucky_gift_reward,
                    notify.giftInfo.name,
                    notify.lotteryRatio
                )
                ToastHelper.showToast(msg)
            } else {
                // If the router returns no instance, no dialog is shown, but clearDownload and the
                // chat message still run.
                val belriLorRewardDialog = Router.instance.createInstanceByPath("/gift/lucky_gift_reward") as BaseDialogFragment?
                belriLorRewardDialog?.let {
                    val bundle = Bundle()
                    bundle.putParcelable("extra_lucky_gift_reward", notify)
                    it.arguments = bundle
                    it.show(this.fragmentManager)
                }
            }
            walletViewModel?.clearDownload()
        }
        // 插入礼物中奖消息
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.LUCKY_GIFT_REWARD,
                    BelriLorRewardMsgContent(notify)
                )
            )
        )
    }

    /**
     * Each batch item is resolved separately. An item whose sender or receiver is not found
     * produces neither a notice nor a chat line. Backpack items skip combo buffering.
     */
    private fun handleSendBackItemNotify(notify: SendBackpackItemNotify) {
        notify.toGiftItemsFromBatch().forEach {
            getMembersInfo(setOf(it.fromUid, it.toUid)) { map ->
                // 用户信息不全时不显示消息
                val fromUser = map[it.fromUid] ?: return@getMembersInfo
                val toUser = map[it.toUid] ?: return@getMembersInfo
                // 显示送礼提醒
                showSendBackpackItemNotice(notify, fromUser, toUser)
                // 插入礼物聊天
                chatMessageViewModel.sendMessages(
                    mutableListOf(
                        ChatMessage.create(
                            MessageType.SEND_GIFT,
                            SendGiftMsgContent(it.roomId, fromUser, toUser, it.iconUrl, it.count)
                        )
                    )
                )
            }
        }
    }

    /**
     * Posts the system line first and then refreshes the sender's profile asynchronously within
     * the view lifecycle scope.
     */
    private fun handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
        val content = ResourceUtil.getString(
            com.lanlatix.weparty.room.R.string.room_newer_first_send_gift,
            notify.receiverName, notify.senderName
        )
        chatMessageViewModel.sendMessages(mutableListOf(ChatMessage.create(MessageType.SYSTEM, SystemMsgContent(content))))
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileModule.fetchUserInfos(setOf(notify.sender), true)
        }
    }

    /**
     * Gifts not visible to the user are dropped before any work is done.
     */
    private fun handleSendGiftNotify(notify: SendGiftNotify) {
        if (notify.giftInfo.isVisibleToUser().not()) return
        // 礼物赠送者和接收者
        val from = notify.notifyUserInfo?.get(notify.fromUid)
        val receivers = arrayListOf<UserInfo>()
        // 接收者
        notify.toUidSet.forEach {
            notify.notifyUserInfo?.get(it)?.let { u -> receivers.add(u) }
        }
        val groupList = notify.toGiftItemsFromSendBatch()
        // Dropping the earlier buffer for this comboFlag means only the newest notify of a combo
        // stays buffered. For example, if hits 1, 2 and 3 arrive with the same flag, only hit 3's
        // entries, one per receiver, are flushed.
        pendingNotices[notify.comboFlag]?.clear()
        // If the sender is missing or no receiver was found in notifyUserInfo, falls back to
        // looking up each batch item through the member view model.
        if (from == null || receivers.isEmpty()) {
            // 用户信息不完全
            addInfoNotice(notify)
            return
        }
        // The index and size let appendSendGiftMessage attach the treasure message after the last
        // receiver only.
        receivers.forEachIndexed { index, to ->
            // 弹个框
            showSendGiftNotice(notify, from, to)
            // 插入礼物聊天
            queueOrShowGiftMessage(notify, from, to, index, receivers.size)
        }
    }

    private fun registerComboListener() {
        sendGiftNoticeLayout?.setOnComboEffectListener(this)
    }

    /**
     * Lookups run per batch item, and each callback fires on its own. The treasure message is tied
     * to the item with the last index, so it is lost if that item's users cannot be resolved.
     */
    private fun addInfoNotice(notify: SendGiftNotify) {
        // 在没有用户信息时，就单独获取
        val groupList = notify.toGiftItemsFromSendBatch()
        groupList.forEachIndexed { index, giftItem ->
            getMembersInfo(setOf(giftItem.fromUid, giftItem.toUid)) { map ->
                // 用户信息不全时不显示消息
                val fromUser = map[giftItem.fromUid] ?: return@getMembersInfo
                val toUser = map[giftItem.toUid] ?: return@getMembersInfo
                // 弹个框
                showSendGiftNotice(notify, fromUser, toUser)
                // 插入礼物聊天
                queueOrShowGiftMessage(notify, fromUser, toUser, index, groupList.size)
            }
        }
    }

    private fun observeViewModels() {
        // Notifies with roomId 0 or from a scene other than in-room are ignored.
        giftViewModel?.sendGiftNotify?.observePending(viewLifecycleOwner, Observer { sendGiftNotify ->
            if (sendGiftNotify.roomId == 0L) return@Observer
            if (sendGiftNotify.giftScene != FromScene.IN_ROOM.scene) return@Observer
            handleSendGiftNotify(sendGiftNotify)
        })
        giftViewModel?.giftTipState?.observePending(viewLifecycleOwner, Observer(::handleSendBackItemNotify))
        giftViewModel?.giftLiveState?.observePending(viewLifecycleOwner, Observer(::handleNewerSendFirstGiftNotify))
        giftViewModel?.luckyLotteryState?.observePending(viewLifecycleOwner, Observer(::handleBelriLorLottery))
    }

    /**
     * Combo gifts are buffered using combo rather than count and never trigger the treasure
     * message. Gifts without a flag are posted immediately.
     */
    private fun queueOrShowGiftMessage(
        giftMessage: SendGiftNotify,
        from: UserInfo,
        to: UserInfo,
        index: Int,
        groupSize: Int,
    ) {
        // 连击礼物先缓存，等连击特效结束后再插入聊天
        if (giftMessage.comboFlag.isNullOrEmpty().not()) {
            // Reuses the existing list for this flag, so every receiver of the same notify lands
            // in one bucket.
            val old = pendingNotices[giftMessage.comboFlag] ?: mutableListOf()
            old.add(
                SendGiftMsgContent(
                    giftMessage.roomId,
                    from,
                    to,
                    giftMessage.giftInfo.iconUrl,
                    giftMessage.combo
                )
            )
            pendingNotices[giftMessage.comboFlag] = old
        } else {
            appendSendGiftMessage(giftMessage, from, to, index, groupSize)
        }
    }

    /**
     * Effect starts are ignored. When an effect ends, the bucket is removed before its entries are
     * posted, each as its own chat message. An unknown flag posts nothing.
     */
    override fun onComboEffect(isPlaying: Boolean, comboFlag: String?) {
        if (isPlaying) return
        val old = pendingNotices[comboFlag]
        pendingNotices.remove(comboFlag)
        old?.forEach {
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
     * True only when the current game reports gaming and input is disabled. Missing game info
     * counts as not in progress.
     */
    fun isGameInProgress(): Boolean {
        return roomGameViewModel.fetchCurrentGameInfo()?.isGaming == true && !roomGameViewModel.isInputEnabled
    }

    /**
     * The listener is registered before the observers, so combo-end callbacks already route here
     * before any entry can be buffered.
     */
    override fun onCreate() {
        super.onCreate()
        registerComboListener()
        observeViewModels()
    }

    companion object {
        /**
         * Length, in milliseconds, of the treasure countdown window measured from
         * receiveNotifyTime.
         */
        private const val TREASURE_GIFT_SEND_MESSAGE_DURATION = 11000L
    }
}
