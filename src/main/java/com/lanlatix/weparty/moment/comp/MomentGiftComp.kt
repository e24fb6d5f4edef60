/*
 * Shows gift-send notices and gift animations for one moment screen, whose scene id is targetId.
 * On create it turns the gift panel on and observes two streams from the gift data source: sent
 * gifts and sent backpack items. Only events from this scene that were sent by the current user
 * get through. Gifts look up recipient profiles for the notice queue, then pick a file-based
 * animation in giftEffectView or a static icon effect in staticGiftEffectView. Backpack items look
 * up both users through the room member loader, then play a ring effect or a generic icon flight.
 * Pausing stops and clears the effects, and resuming or a new intent starts the effect view again.
 */
package com.lanlatix.weparty.moment.comp

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftDynamicEntity
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import com.lanlatix.weparty.module.gift.data.getGiftAnimDynamicProvider
import com.lanlatix.weparty.module.gift.data.toGiftItemsFromBatch
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.effect.SendStaticGiftEffectEntity
import com.lanlatix.weparty.moment.effect.StaticGiftEffectLayout
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import activity.dp
import app.effect.listener.EffectListener
import gift.presenter.api.GiftDataSource
import app.chat.panel.RoomMemberLoader
import app.profile.repo.UserInfoRepo
import app.util.resource.ResourceUtil
import app.room.ring.RingEffectItem

/**
 * 动态送礼 UI 组件
 */
class MomentGiftComp(
    lifecycleOwner: LifecycleOwner,
    private val staticGiftEffectView: StaticGiftEffectLayout,
    private val giftEffectView: EffectView,
    private val sendGiftNoticeView: SendGiftNoticeLayout,
    private val fromView: View,
    private var toView: View,
    private val targetId: Int,
) : ViewComponent(lifecycleOwner) {

    /**
     * The three sources are resolved lazily on first use through requireHostActivity, so they are
     * only reached after the component has a host. Each may be null, and each use below is then
     * skipped through the ?. chain.
     */
    private val giftViewModel: Lazy<GiftDataSource?> = lazyUnsynchronized { GiftModule.observeGiftState(requireHostActivity()) }
    private val profileViewModel: Lazy<UserInfoRepo?> = lazyUnsynchronized { ProfileModule.observeDecorState(requireHostActivity()) }
    private val memberViewModel: Lazy<RoomMemberLoader?> = lazyUnsynchronized { RoomModule.getRoomBanner(requireHostActivity()) }

    private fun getMembersInfo(
        uidSet: Set<Long>,
        callback: (Map<Long, UserInfo>) -> Unit,
    ) {
        // The callback runs only for Success results; failures and other states are dropped, so a
        // failed lookup shows nothing. Each call registers a new observer tied to
        // viewLifecycleOwner.
        memberViewModel.value?.getRoomMemberInfos(uidSet)?.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is Result2.Success -> callback(it.data)
                    else -> {}
                }
            }
        )
    }

    /** 显示背包物品赠送提示及特效 */
    private fun handleSendBackItemNotify(notify: SendBackpackItemNotify) {
        // Each batch item does its own member lookup, so notices are queued in the order the
        // lookups finish, not the batch order. If fromUid equals toUid the lookup set holds a
        // single uid.
        val items = notify.toGiftItemsFromBatch()
        for (item in items) {
            val uidSet = setOf(item.fromUid, item.toUid)
            getMembersInfo(uidSet) { map ->
                val fromUser = map[item.fromUid] ?: return@getMembersInfo
                val toUser = map[item.toUid] ?: return@getMembersInfo
                sendGiftNoticeView.enqueueNotice(item.iconUrl, item.count, fromUser, listOf(toUser))
            }
        }
        // Notices above go out for every goods type, and this choice adds at most one effect per
        // notify, not one per item.
        when (StoreGoodType.fromValue(notify.goodsType)) {
            StoreGoodType.RING -> {
                // A ring effect uses only the first batch item's users; an empty batch ends the
                // method with no effect.
                val gift = items.firstOrNull() ?: return
                val uidSet = setOf(gift.fromUid, gift.toUid)
                getMembersInfo(uidSet) { map ->
                    val fromUser = map[gift.fromUid] ?: return@getMembersInfo
                    val toUser = map[gift.toUid] ?: return@getMembersInfo
                    // An empty ring name drops the ring effect, though the notice for the item is
                    // still queued.
                    val ringName = notify.ringName.takeIf { it.isNotEmpty() } ?: return@getMembersInfo
                    giftEffectView.enqueue(
                        RingEffectItem(
                            fromUser,
                            toUser,
                            ringName,
                            notify.dynamicResourceUrl,
                        )
                    )
                }

            }
            else -> {
                // Other goods fly the preview image at 80dp from the sender's uid toward the
                // recipient set. The view and location lambdas are evaluated whenever the effect
                // calls them, not when it is enqueued.
                giftEffectView.enqueue(
                    CommonGiftEffectEntity(
                        notify.previewUrl,
                        80.dp,
                        notify.fromUid,
                        notify.toUidList.toSet(),
                        { fromView },
                        { setOf(toView) },
                        {
                            ViewClickUtil.getLocation(giftEffectView)
                        },
                        {
                            ViewClickUtil.getCenterLocation(giftEffectView)
                        }
                    )
                )
            }
        }
    }

    /** 显示送礼提示及礼物特效 */
    @Suppress("ReturnCount")
    private fun handleSendGiftNotify(sendGiftNotify: SendGiftNotify) {
        // A gift hidden from the user gets neither a notice nor an animation.
        if (!sendGiftNotify.giftInfo.isVisibleToUser()) {
            return
        }
        // 显示送礼提示
        profileViewModel.value?.getUsersInfoByUid(sendGiftNotify.toUidSet, true, null)?.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is Result2.Success -> {
                        // The sender shown is a copy of the current user's info, not a lookup
                        // result, because only self-sent gifts reach here. If there is no current
                        // user, no notice is shown.
                        val fromUserInfo = ProfileModule.getCurrentUserInfo()?.copy() ?: return@Observer
                        // Recipients come from the lookup map's values, so notices follow the
                        // map's order rather than toUidSet.
                        val members = it.data.values.toList()
                        showGiftToMembers(sendGiftNotify.giftInfo, sendGiftNotify.count, fromUserInfo, members, sendGiftNotify)
                    }
                    else -> {}
                }
            }
        )
        // 显示礼物动画
        giftViewModel.value?.getGiftEffectState(sendGiftNotify.giftInfo)?.observe(
            viewLifecycleOwner,
            Observer {
                // Both Success and Failure play the gift; Failure passes a null resource, so
                // playGiftEffect has no file path or anim type. The notify's own dynamic entities
                // take priority over the gift's defaults.
                when (it) {
                    is Result2.Success -> {
                        playGiftEffect(
                            sendGiftNotify.giftInfo, sendGiftNotify.dynamicEntities ?: sendGiftNotify.giftInfo.dynamicEntities,
                            it.data,
                            sendGiftNotify.notifyUserInfo?.get(sendGiftNotify.fromUid),
                            sendGiftNotify
                        )
                    }
                    is Result2.Failure -> {
                        playGiftEffect(
                            sendGiftNotify.giftInfo, sendGiftNotify.dynamicEntities ?: sendGiftNotify.giftInfo.dynamicEntities,
                            null,
                            sendGiftNotify.notifyUserInfo?.get(sendGiftNotify.fromUid),
                            sendGiftNotify
                        )
                    }
                    else -> {}
                }
            }
        )
    }

    private fun showGiftToMembers(
        giftInfo: GiftInfo?,
        giftNum: Int,
        sender: UserInfo?,
        members: List<UserInfo>,
        sendGiftNotify: SendGiftNotify
    ) {
        // Each recipient gets its own notice; all are skipped if the gift or the sender is null.
        if (members.isEmpty()) return
        members.forEach { member ->
            val url = giftInfo?.iconUrl ?: return@forEach
            sendGiftNoticeView.enqueueNotice(url, giftNum, sender ?: return@forEach, listOf(member), null, sendGiftNotify)
        }
    }

    /**
     * Stopping, restarting the effect view and clearing the static layer keeps effects from the
     * previous intent from carrying over.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        giftEffectView.stop()
        giftEffectView.play(null, null)
        staticGiftEffectView.clearAll()
    }

    fun playGiftEffect(
        giftInfo: GiftInfo?,
        dynamicList: List<GiftDynamicEntity>?,
        saveResource: EffectSaveResource?,
        userInfo: UserInfo?,
        sendGiftNotify: SendGiftNotify
    ) {
        // Without gift info there is nothing to draw, so neither path runs.
        if (giftInfo == null) return

        val filePath = saveResource?.effectFile?.use()
        val animType = saveResource?.animType
        val userInfo = ProfileModule.getCurrentUserInfo()
        val effectListener = object : EffectListener {
            override fun onComplete() {
            }

            override fun onError(code: Int) {
            }

            override fun onInfiniteLoop() {
                super.onInfiniteLoop()
            }

            override fun onPlayStart() {
                super.onPlayStart()
                // The count is passed with a trailing space as the string argument, so a count of
                // 3 is formatted from "3 ". The text is shown only when an animated effect
                // actually starts playing.
                staticGiftEffectView.showGiftSendNum(ResourceUtil.getString(R.string.moment_topic_gift_count_add, "${sendGiftNotify.count} "))
            }
        }
        // SVGA, MP4 and TC pick the animated path; every other type, including the one derived
        // from a missing resource, falls to the static icon.
        val type = EffectAnimType.fromType(animType)
        when(type) {
            // 特效礼物
            EffectAnimType.SVGA, EffectAnimType.MP4, EffectAnimType.TC -> {
                // An animated type with no file plays nothing; there is no fallback to the static
                // effect here.
                if (filePath == null || filePath.isEmpty()) return
                val dynamicProvider = dynamicList?.getGiftAnimDynamicProvider()
                val scaleType = ImageView.ScaleType.CENTER_CROP
                // The animation is cropped to fill the view, stamped with the dynamic provider,
                // and given up after 15000 ms.
                giftEffectView.enqueue(
                    WeEffectEntity(
                        path = filePath,
                        scaleType = scaleType,
                        animDynamicProvider = dynamicProvider,
                        playListener = effectListener,
                        timeoutMs = 15000L,
                    )
                )
            }

            else -> {
                // 静态礼物
                staticGiftEffectView.prepareGiftEffect(
                    SendStaticGiftEffectEntity(
                        giftInfo.iconUrl,
                        80.dp,
                        fromView,
                        toView,
                        sendGiftNotify
                    ),
                    giftInfo,
                    saveResource,
                )
            }
        }
    }

    /**
     * The gift panel is switched on before the notification streams are observed.
     */
    override fun onCreate() {
        super.onCreate()
        enableGiftDisplay()
        observerViewModel()
    }

    /**
     * Stopping the view and clearing the static layer drops effects that are playing while the
     * screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        // 关闭礼物特效
        giftEffectView.stop()
        staticGiftEffectView.clearAll()
    }

    override fun onResume() {
        super.onResume()
        // Calls play with null arguments again after onPause stopped the view.
        giftEffectView.play(null, null)
    }

    private fun enableGiftDisplay() {
        GiftModule.setGiftPanelVisible(true)
    }

    private fun observerViewModel() {
        // Gift events from other scenes, or from other senders, are ignored.
        giftViewModel.value?.sendGiftNotify?.observePending(
            viewLifecycleOwner,
            Observer { sendGiftNotify ->
                if (sendGiftNotify.giftScene != targetId) return@Observer
                // 只处理自己送出的礼物
                if (sendGiftNotify.fromUid == ProfileModule.getCurrentUid()) {
                    handleSendGiftNotify(sendGiftNotify)
                }
            }
        )
        // Backpack-item events arrive on lotteryState and are filtered by fromScene and sender in
        // the same way.
        giftViewModel.value?.lotteryState?.observePending(
            viewLifecycleOwner,
            Observer { sendBackpackItemNotify ->
                // 不是在同一界面的不管
                if (sendBackpackItemNotify.fromScene != targetId) return@Observer
                // 只处理自己送出的物品
                if (sendBackpackItemNotify.fromUid == ProfileModule.getCurrentUid()) {
                    handleSendBackItemNotify(sendBackpackItemNotify)
                }
            }
        )

    }
}
