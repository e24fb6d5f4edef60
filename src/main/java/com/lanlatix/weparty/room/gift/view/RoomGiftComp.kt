/*
 * Turns gift notifications from the gift module into room visuals and chat messages.
 * observeViewModel subscribes to the gift view model's streams and routes each to a handler.
 * Send-gift notifies feed the notice layout, chat and one of several effect views; backpack,
 * lucky-reward, new-user and first-gift notifies produce chat entries and sometimes a dialog or
 * toast. Effect views are lazily built IDynamicView wrappers over the shared DynamicLayers, and
 * most drawing is handed to callback objects that get this component and reach its private views
 * through the internal accessors. Combo gift chat lines wait in pendingGiftMap until onComboEffect
 * releases them.
 */
package com.lanlatix.weparty.room.gift.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.badge.stats.StatsRepository
import app.chat.message.ChatMessage
import app.chat.message.GiftTreasureSendMsgContent
import app.chat.message.BelriLorRewardMsgContent
import app.chat.message.NewUserGiftMsgContent
import app.chat.message.SendGiftMsgContent
import app.chat.message.SystemMsgContent
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.effect.listener.EffectListener
import app.member.callback.MemberDataCallback
import app.util.resource.ResourceUtil
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.DateUtils2.formatDate
import com.lanlatix.frame.util.runOnMainThread as runOnMain
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.FreeGiftStatus
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.module.gift.data.NewUserGiftNotify
import com.lanlatix.weparty.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.gift.data.TreasureGiftSendNotify
import com.lanlatix.weparty.module.gift.data.toGiftItemsFromBatch
import com.lanlatix.weparty.module.gift.data.toGiftItemsFromSendBatch
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView
import com.lanlatix.weparty.module.gift.view.GiftFallingLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.gift.SendFreeGiftFeedbackDialog
import com.lanlatix.weparty.room.gift.effect.GiftEffectContainer
import com.lanlatix.weparty.room.gift.effect.StaticGiftEffectLayout
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.sdk.service.getRoomService
import guide.GuideManager
import kotlinx.coroutines.launch
import kotlin.math.max
import viewmodel.ToastHelper

/**
 * Room component for gift display; getSeatViewBy returns a user's seat view or null, in which case
 * defaultGiftTargetView is the animation target.
 */
open class RoomGiftComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    private val defaultGiftTargetView: View,
    private val getSeatViewBy: (uid: Long) -> View?,
    val getBottomOperateItemBy: (Int) -> View?,
) : BaseRoomComp(lifecycleOwner), MemberDataCallback, SendGiftNoticeLayout.OnComboEffectListener {
    /**
     * Each effect wrapper is created on first access and bound to its own view id in
     * dynamicLayers.
     */
    private val giftEffectView: IDynamicView<EffectView> by lazyUnsynchronized { GiftEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_effect_view) }
    private val edgeFlashEffectView: IDynamicView<EdgeFlashEffectView> by lazyUnsynchronized {
        EdgeFlashEffectDynamicView(
            dynamicLayers,
            R.id.id_chat_room_gift_flow_light_effect_view
        )
    }
    /**
     * Receives this component, which implements SendGiftNoticeLayout.OnComboEffectListener, so
     * combo completion reaches onComboEffect.
     */
    open val giftNoticeLayout: IDynamicView<SendGiftNoticeLayout> by lazyUnsynchronized { GiftNoticeDynamicView(this, dynamicLayers, R.id.id_chat_room_gift_notice_view) }
    val staticGiftEffectView: IDynamicView<StaticGiftEffectLayout> by lazyUnsynchronized {
        StaticGiftEffectDynamicView(
            dynamicLayers,
            R.id.id_chat_room_gift_static_effect_view
        )
    }
    val freeGiftFallingLayout: IDynamicView<GiftFallingLayout> by lazyUnsynchronized { FreeGiftFallingDynamicView(dynamicLayers, R.id.id_chat_room_gift_falling_down_view) }
    val bannerEffectView: IDynamicView<EffectView> by lazyUnsynchronized { BannerEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_banner_view) }
    /**
     * May be null, and observeViewModel then subscribes to nothing; it needs the host activity, so
     * first access must come after the component is attached.
     */
    private val giftViewModel by lazyUnsynchronized { GiftModule.observeGiftState(requireHostActivity()) }
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = MemberViewModelFactoryProvider)
    private val chatMessageViewModel by viewModels<ChatMessageViewModel>(factoryProducer = ChatMessageViewModelFactory)
    private val deviceViewModel by activityViewModels<RoomDeviceViewModel>(DeviceViewModelFactory)
    val walletViewModel: StatsRepository? by lazyUnsynchronized { WalletModule.getWalletView(viewModelStoreOwner) }
    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = AttrViewModelFactory)
    /**
     * Combo flag to chat contents still waiting for the combo effect; filled by
     * queueSendGiftNotify, emptied per flag by handleSendGiftNotify and onComboEffect, fully by
     * onDestroy.
     */
    private var pendingGiftMap = hashMapOf<String, MutableList<SendGiftMsgContent>>()

    /**
     * Only the current user's own reward is handled: it marks the mic-gift click, closes the
     * matching guide and adds a NEW_USER_GIFT message through chatMessageManager rather than the
     * chat view model.
     */
    private fun handleNewUserGiftNotify(notify: NewUserGiftNotify) {
        if (notify.userInfo.uid != ProfileModule.getCurrentUid()) return
        RoomLocalService.hasClickNewUserMicGift = true
        GuideManager.finishGuide("room_guide_type_new_user_mic_gift", "label_new_user_mic_gift")
        chatMessageManager.addMessages(
            listOf(
                ChatMessage.create(
                    MessageType.NEW_USER_GIFT,
                    NewUserGiftMsgContent(notify.userInfo, notify.rewards)
                )
            )
        )
    }

    /**
     * On abort nothing is removed, so the flag's entries stay until a later notify with that flag
     * clears them or onDestroy does. Otherwise the flag's list is taken out and each entry is sent
     * as its own single-message SEND_GIFT batch; an unknown flag finds no list and sends nothing.
     */
    override fun onComboEffect(abort: Boolean, comboFlag: String?) {
        if (abort) {
            return
        } else {
            val messages = pendingGiftMap[comboFlag]
            pendingGiftMap.remove(comboFlag)
            messages?.forEach {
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
    }

    /**
     * A new intent stops the playing gift effect and clears every queued notice.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        giftEffectView.controllableAction { stop() }
        giftNoticeLayout.controllableAction { clearAll() }
    }

    override fun onDelayLoad() {
        super.onDelayLoad()
        // The gift panel is marked visible only after the delayed load step.
        GiftModule.setGiftPanelVisible(true)
    }

    override fun observeViewModel() {
        giftViewModel?.run {
            sendGiftNotify.observePending(viewLifecycleOwner) {
                // Notifies with room id 0, or whose scene is not meant for the room, are dropped
                // before any handling.
                if (it.roomId == 0L) return@observePending
                FromScene.findByScene(it.giftScene).run { if (canNotShowInRoom()) return@observePending }
                handleSendGiftNotify(it)
            }

            giftTipState.observePending(viewLifecycleOwner) { handleSendBackItemNotify(it) }
            giftLiveState.observePending(viewLifecycleOwner) { handleNewerSendFirstGiftNotify(it) }
            newUserGiftState.observePending(viewLifecycleOwner) { handleNewUserGiftNotify(it) }

            selectedGiftInfo.observePending(viewLifecycleOwner, object : Observer<GiftInfo> {
                override fun onChanged(giftInfo: GiftInfo) {
                    // A ready free gift starts the falling animation unless its id was already
                    // rewarded today.
                    if (giftInfo.isFreeGift && giftInfo.freeGiftStatus.first == FreeGiftStatus.READY) {
                        if (RoomLocalService.hasRewardedToday(giftInfo.id)) return
                        showFreeGiftFalling(giftInfo)
                    }
                }
            })

            giftFilterState.observePending(viewLifecycleOwner, object : Observer<SendGiftParam> {
                override fun onChanged(sendRes: SendGiftParam) {
                    // The feedback dialog follows only a successful send of a free gift. It shows
                    // at most once per formatted date because a stored date equal to today stops
                    // it; this observer only reads that value. The return-gift id and the first
                    // recipient uid must both be non-zero, and the dialog opens on the main thread
                    // after 3000 ms.
                    if (sendRes.res is Result2.Failure) return
                    val gift = sendRes.gift
                    if (gift == null || !gift.isFreeGift) return
                    val currentDate = formatDate(System.currentTimeMillis())
                    val expDate = GiftExportLocalService.showFreeGiftFeedback
                    if (currentDate == expDate) return
                    val giftId = sendRes.gift?.freeReturnGiftId
                    if (giftId == null || giftId == 0L) return
                    val toUid = sendRes.toUidSet.firstOrNull() ?: return
                    if (toUid == 0L) return
                    runOnMain({ showFreeGiftFeedbackDialog(this@RoomGiftComp, giftId, toUid) }, 3000L)
                }

                private fun showFreeGiftFeedbackDialog(
                    comp: RoomGiftComp,
                    giftId: Long,
                    toUid: Long
                ) {
                    // hostActivity may be null by the time the delayed call runs; then no dialog
                    // is shown.
                    val activity = comp.hostActivity ?: return
                    val argument = Bundle().apply {
                        putLong("extra_gift_id", giftId)
                        putLong("extra_to_uid", toUid)
                    }
                    // The dialog is built by reflection and gets the gift id and recipient uid
                    // through its arguments bundle.
                    val fragment = SendFreeGiftFeedbackDialog::class.java.newInstance() as BaseDialogFragment
                    fragment.arguments = argument
                    fragment.show(activity.supportFragmentManager)
                }
            })
            luckyLotteryState.observePending(viewLifecycleOwner) { handleBelriLorRewardNotify(it) }
        }
    }

    /**
     * Sends one SEND_GIFT chat line for a single recipient, using notify.count as the amount;
     * callers loop over recipients and pass each index.
     */
    fun broadcastSendGift(notify: SendGiftNotify, fromUserInfo: UserInfo, toUserInfo: UserInfo, index: Int, listSize: Int) {
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.SEND_GIFT, SendGiftMsgContent(
                        notify.roomId, fromUserInfo, toUserInfo,
                        notify.giftInfo.iconUrl, notify.count
                    )
                )
            )
        )
        // listSize is the number of recipients iterated, so the treasure message fires only on the
        // last index.
        // With 3 recipients that is index 2, once per notify.
        if (index == listSize - 1) handleTreasureGiftNotify(notify)
    }

    /**
     * Member info arrives through LiveData observed with the view lifecycle, so the callback stops
     * once the view is gone.
     */
    override fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner, FunctionObserver(GetMemberInfoCallback(callback)))
    }

    /**
     * Every batch item triggers a lookup of sender and receiver; a ring also gets a ring callback
     * for the first item only, any other goods type plays through the gift effect view.
     */
    fun handleSendBackItemNotify(notify: SendBackpackItemNotify) {
        val giftQueue = notify.toGiftItemsFromBatch()
        giftQueue.forEach { getMembersInfo(setOf(it.fromUid, it.toUid), SendBackItemMemberCallback(it, this)) }
        if (StoreGoodType.of(notify.goodsType) == StoreGoodType.RING) {
            giftQueue.firstOrNull()?.let {
                getMembersInfo(setOf(it.fromUid, it.toUid), SendBackItemRingCallback(it, notify, this)) } ?: return
        } else {
            giftEffectView.withView(SendBackItemEffectCallback(notify, this))
        }
    }

    fun handleBelriLorRewardNotify(notify: BelriLorLotteryNotify) {
        // The toast or reward dialog and the wallet refresh are only for the winner, while the
        // banner (showPlace 1) and the chat message apply to every viewer.
        if (notify.userInfo.uid == ProfileModule.getCurrentUid()) {
            // 展示获奖弹窗或toast
            if (notify.giftInfo.isComboGift() == 1) {
                ToastHelper.showToast(
                    ResourceUtil.getString(
                    com.lanlatix.weparty.R.string.common_lucky_gift_reward,
                    notify.giftInfo.name,
                    notify.lotteryRatio
                )
                )
            } else {
                // The router can return null for the path, and then no dialog is shown.
                val fragment = Router.createInstanceByPath("/gift/lucky_gift_reward") as BaseDialogFragment?
                if (fragment != null) {
                    fragment.arguments = Bundle().apply { putParcelable("extra_lucky_gift_reward", notify) }
                    fragment.show(fragmentManager)
                }
            }
            walletViewModel?.clearDownload()
        }
        // notify.showPlace横幅滚动
        if (notify.showPlace == 1) bannerEffectView.withView(BelriLorRewardAction(notify))
        // 发送聊天框文本
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.LUCKY_GIFT_REWARD, BelriLorRewardMsgContent(notify)
                )
            )
        )
    }

    /**
     * Formats the system text with receiver name first, then sender name. The fully qualified call
     * targets the package-level function of the same name, not this member, so it does not
     * recurse.
     */
    fun handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
        val message = ResourceUtil.getString(
            R.string.room_newer_first_send_gift, notify.receiverName, notify.senderName)
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.SYSTEM, SystemMsgContent(message)
                )
            )
        )
        // The sender's profile is fetched again in the view lifecycle scope, so it is cancelled
        // with the view.
        viewLifecycleOwner.lifecycleScope.launch { com.lanlatix.weparty.room.gift.view.handleNewerSendFirstGiftNotify(notify) }
    }

    /**
     * Without a combo flag the line is sent at once. With one, it is appended to that flag's list,
     * or a new list is created, and it carries notify.combo instead of notify.count. Example: flag
     * "c1" with two recipients leaves two entries until onComboEffect("c1"). The treasure message
     * is only sent on the immediate path.
     */
    fun queueSendGiftNotify(notify: SendGiftNotify, fromUserInfo: UserInfo, toUserInfo: UserInfo, index: Int, listSize: Int) {
        val comboFlag = notify.comboFlag
        if(comboFlag.isNullOrEmpty()) broadcastSendGift(notify, fromUserInfo, toUserInfo, index, listSize)
        else pendingGiftMap[comboFlag]?.apply {
            this.add(
                SendGiftMsgContent(
                    notify.roomId, fromUserInfo, toUserInfo,
                    notify.giftInfo.iconUrl, notify.combo
                )
            )
        } ?: pendingGiftMap.put(
            comboFlag,
            mutableListOf(
                SendGiftMsgContent(
                    notify.roomId, fromUserInfo, toUserInfo,
                    notify.giftInfo.iconUrl, notify.combo
                )
            )
        )
    }

    /**
     * Gifts not visible to the user are skipped entirely. Sender and recipients come from the
     * notify's own user map. Recipients missing from it are dropped, and if the sender or every
     * recipient is missing, the slower per-item member lookup in handleAddInfoNotice is used.
     */
    fun handleSendGiftNotify(notify: SendGiftNotify) {
        if (!notify.giftInfo.isVisibleToUser()) return
        val giftQueue = notify.toGiftItemsFromSendBatch()
        val fromUserInfo = notify.notifyUserInfo?.get(notify.fromUid)
        val toUserInfoList = notify.toUidSet.mapNotNull { notify.notifyUserInfo?.get(it) }
        // The flag's list is emptied but kept before re-queuing, so each combo notify replaces the
        // earlier one. Combo 1, 2, 3 to two recipients leaves only the two entries from combo 3.
        pendingGiftMap[notify.comboFlag]?.clear()
        if (fromUserInfo != null && toUserInfoList.isNotEmpty()) {
            giftNoticeLayout.withView(SendGiftNoticeCallback(notify, fromUserInfo, toUserInfoList))
            toUserInfoList.forEachIndexed { index, user -> queueSendGiftNotify(notify, fromUserInfo, user, index, toUserInfoList.size) }
        } else handleAddInfoNotice(notify)
        // With the room gift-effect switch off, the notice and chat above still happen but no
        // animation plays.
        if (!attrViewModel.getRoomConfigSwitch(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT.value)) return
        val gift = notify.giftInfo
        val effect = gift.effectSaveResource
        val effectPath = effect?.effectFile?.use()
        val animType = gift.effectSaveResource?.animType
        val dynamicEntities = notify.dynamicEntities ?: notify.giftInfo.dynamicEntities
        val effectType = EffectAnimType.fromType(animType)

        // Order decides the effect: trick gifts first, then SVGA, MP4 or TC files (nothing plays
        // if the path is empty), then combo gifts on the static layer, else the generic effect.
        // The name-background variant needs sender info and a non-empty nameBgUrl.
        when {
            notify.giftInfo.isTrickGift -> staticGiftEffectView.withView(SendGiftStaticEffectCallback(notify, this@RoomGiftComp))
            effectType == EffectAnimType.SVGA || effectType == EffectAnimType.MP4 || effectType == EffectAnimType.TC -> {
                if (!effectPath.isNullOrEmpty()) {
                    val giftExtraInfo = notify.giftExtraInfo
                    if(fromUserInfo != null && giftExtraInfo != null && giftExtraInfo.nameBgUrl.isNotEmpty())
                        giftEffectView.withView(SendGiftDynamicEffectCallback(dynamicEntities, this@RoomGiftComp, notify, effectPath, giftExtraInfo, fromUserInfo))
                    else
                        giftEffectView.withView(GiftEffectEntitySetter(dynamicEntities, this@RoomGiftComp, notify, effectPath))
                }
            }
            notify.giftInfo.canCombo() -> staticGiftEffectView.withView(StaticGiftEffectSetter(notify, this@RoomGiftComp))
            else -> giftEffectView.withView(SendGiftEffectSetter(notify, this@RoomGiftComp))
        }
    }

    fun showFreeGiftFalling(gift: GiftInfo) {
        freeGiftFallingLayout.withView(FreeGiftFallingSetup(gift, this))
    }

    /**
     * Supplies animation geometry: from and to points come from the gift effect view, or (0, 0)
     * before it exists. A user's target pairs the seat's mic index, or MIC_OFF when the seat
     * controller has no info, with the seat view or the default view.
     */
    open inner class GiftTargetProvider : GiftEffectContainer {
        override fun getFromLocation(): IntArray = giftEffectView.controllableRealView()?.let { ViewClickUtil.getLocationOnScreen(it) } ?: intArrayOf(0, 0)

        override fun getToLocation(): IntArray = giftEffectView.controllableRealView()?.let { ViewClickUtil.getCenterLocation(it) } ?: intArrayOf(0, 0)

        override fun showGiftEffect(index: Int, giftInfo: GiftInfo) { }

        override fun findViewByUid(uid: Long): Pair<Int, View> {
            val info = getRoomService().seatController.getJaldeVikInfoByUid(uid)
            val view = getGiftTargetView(uid)
            return (info?.micIndex ?: MicIndex.MIC_OFF.index) to view
        }

        /**
         * Collecting into a Set merges equal pairs. Two uids with no seat info both give (MIC_OFF
         * index, default view) and yield one element.
         */
        override fun findViewsByUids(toUidSet: Set<Long>): Set<Pair<Int, View>> {
            return toUidSet.map { uid ->
                val info = getRoomService().seatController.getJaldeVikInfoByUid(uid)
                val view = getGiftTargetView(uid)
                (info?.micIndex ?: MicIndex.MIC_OFF.index) to view
            }.toSet()
        }
    }

    /**
     * Listener bound to this component and the notify, for effect playback events.
     */
    fun genGiftEffectPlayListener(notify: SendGiftNotify): EffectListener = GiftEffectPlayListener(this, notify)

    // The views and view models the effect actions beside this class reach through.
    internal fun edgeFlashEffectViewOf(): IDynamicView<EdgeFlashEffectView> = edgeFlashEffectView

    internal fun giftEffectViewOf(): IDynamicView<EffectView> = giftEffectView

    internal fun deviceViewModelOf(): RoomDeviceViewModel = deviceViewModel

    internal fun chatMessageViewModelOf(): ChatMessageViewModel = chatMessageViewModel

    /**
     * Falls back to the default target whenever no seat view exists for the uid.
     */
    fun getGiftTargetView(uid: Long): View = getSeatViewBy(uid) ?: defaultGiftTargetView

    /**
     * Open so subclasses can change the lookup; results come as a uid-to-info map, delivered while
     * the view lifecycle is active.
     */
    open fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        memberViewModel.getRoomMemberInfos(uidSet)
            .observe(viewLifecycleOwner, FunctionObserver(GetMembersInfoCallback(callback)))
    }

    /**
     * One member lookup per batch item; each callback also gets its index and the whole queue.
     */
    fun handleAddInfoNotice(notify: SendGiftNotify) {
        val giftQueue = notify.toGiftItemsFromSendBatch()
        giftQueue.forEachIndexed { index, it ->
            getMembersInfo(
                setOf(it.fromUid, it.toUid),
                MemberMapCallback(it, this, notify, index, giftQueue)
            )
        }
    }

    /**
     * Only treasure gifts post this message. The countdown is 11000 ms minus time since receipt,
     * in whole seconds, with negative elapsed treated as 0. Example: 2500 ms elapsed gives (11000
     * − 2500) / 1000 = 8. The notify id joins the current time and current uid with "_".
     */
    fun handleTreasureGiftNotify(notify: SendGiftNotify) {
        if (!notify.giftInfo.isTreasureGift) return
        val notifyTime = System.currentTimeMillis() - notify.receiveNotifyTime
        val countDown = (11000L - max(0L, notifyTime)) / 1000
        chatMessageViewModel.sendMessages(
            mutableListOf(
                ChatMessage.create(
                    MessageType.GIFT_TREASURE_SEND,
                    GiftTreasureSendMsgContent(
                        TreasureGiftSendNotify(
                            System.currentTimeMillis()
                                .toString() + "_" + ProfileModule.getCurrentUid(), notify.receiveNotifyTime
                        ), countDown
                    )
                )
            )
        )
    }

    /**
     * Buffered combo lines are discarded, not sent, when the component is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingGiftMap.clear()
    }

    override fun onStart() {
        super.onStart()
        // Resumes the gift effect view with play(null, null) on start; onStop pauses it.
        giftEffectView.controllableAction { play(null, null) }
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.controllableAction { pause() }
    }
}
