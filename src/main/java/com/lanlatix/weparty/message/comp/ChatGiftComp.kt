/*
 * Plays gift animations and queues gift notices on a chat screen, using three views passed in: a
 * static gift layer, an effect player and a notice layout. onCreate wires the static layer's
 * last-gift callback, then subscribes to the gift data source's send-gift, backpack-item and
 * gift-count streams. Send-gift and backpack notifications from the COMMON_IM scene that involve
 * the current user go through handleSendGiftNotify or handleSendBackItemNotify, which look up user
 * info, queue notices and queue effects. playGiftEffect sends a gift either to the effect player
 * (MP4, SVGA, TC) or to the static layer, and sendBackCallback receives the sender uid when either
 * path reports back.
 */
package com.lanlatix.weparty.message.comp

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.room.ring.RingEffectItem
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeEffectEntity
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.message.effect.SendStaticGiftEffectEntity
import com.lanlatix.weparty.message.effect.StaticGiftEffectLayout
import com.lanlatix.weparty.message.effect.StaticGiftEffectListener
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.DynamicEntityType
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
import com.lanlatix.frame.util.DensityUtil
import gift.presenter.api.GiftDataSource
import activity.dp

/**
 * fromView is where generic and static effects start and toView where they end; fromView is also
 * moved vertically by the gift-count stream.
 */
class ChatGiftComp(
    lifecycleOwner: LifecycleOwner,
    private val staticGiftEffectView: StaticGiftEffectLayout,
    private val giftEffectView: EffectView,
    private val sendGiftNoticeView: SendGiftNoticeLayout,
    private val fromView: View,
    private var toView: View,
    private val sendBackCallback: ((Long?) -> Unit)?
) : ViewComponent(lifecycleOwner) {

    /**
     * Each of these is resolved on first use through requireHostActivity, and every use goes
     * through a safe call, so a null source skips that step.
     */
    private val giftViewModel: GiftDataSource? by lazyUnsynchronized { GiftModule.observeGiftState(requireHostActivity()) }
    private val profileViewModel by lazyUnsynchronized { ProfileModule.observeDecorState(requireHostActivity()) }
    private val memberViewModel by lazyUnsynchronized { RoomModule.getRoomBanner(requireHostActivity()) }

    // region Initialization

    override fun onCreate() {
        super.onCreate()
        initView()
        // Every subscription made here is bound to viewLifecycleOwner.
        observerViewModel()
    }

    // endregion

    // region Lifecycle Implementation

    inner class ChatEffectCallback: StaticGiftEffectListener {
        /**
         * The start point uses screen coordinates and the end point uses window coordinates, both
         * taken from giftEffectView.
         */
        override fun getStartLocation(): IntArray = ViewClickUtil.getLocationOnScreen(giftEffectView)

        override fun getEndLocation(): IntArray = ViewClickUtil.getLocationInWindow(giftEffectView)

        /**
         * gift is null for replays from the last-gift callback, since those pass notify = null, so
         * the callback then gets a null uid.
         */
        override fun onGiftEffectFinished(gift: SendGiftNotify?) {
            sendBackCallback?.invoke(gift?.fromUid)
        }

    }

    override fun onStart() {
        super.onStart()
        // The player is released on every start and stopped on every stop.
        giftEffectView.release()
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.stop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent stops and releases the player and clears the static layer's effects.
        giftEffectView.stop()
        giftEffectView.release()
        staticGiftEffectView.clearEffects()
    }

    // endregion

    // region 礼物展示逻辑

    private fun initView() {
        // The static layer reports a gift id and a sender. A GiftInfo is built from the id alone
        // and its effect resource is fetched. A failed fetch still plays the gift, with a null
        // resource. A new observer is added on each call.
        staticGiftEffectView.onChatLastGiftCallback = lastGift@{ giftId, fromUser ->
            val gift = GiftInfo(giftId)
            val giftState = giftViewModel?.getGiftEffectState(gift) ?: run {
                // Without a gift data source the callback does nothing.
                return@lastGift
            }
            
            giftState.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Success -> {
                        playGiftEffect(
                            giftInfo = gift,
                            notify = null,
                            resource = result.data,
                            fromUserInfo = fromUser
                        )
                    }

                    is Result2.Failure -> {
                        playGiftEffect(
                            giftInfo = gift,
                            notify = null,
                            resource = null,
                            fromUserInfo = fromUser
                        )
                    }
                }
            }
        }
    }

    private fun observerViewModel() {
        giftViewModel?.sendGiftNotify?.observePending(viewLifecycleOwner) { 
            sendGiftNotify ->
            val fromScene = sendGiftNotify.giftScene
            // A null scene is rejected here as well as any scene other than COMMON_IM.
            if (fromScene == null || fromScene != FromScene.COMMON_IM.scene) {
                return@observePending
            }
            
            val currentUid = ProfileModule.getCurrentUid()
            val uids = sendGiftNotify.toUidSet

            // 当是礼物发送者或接受者时才进行动效播放
            if (sendGiftNotify.fromUid == currentUid || uids.contains(currentUid)) {
                // batch and from keep their defaults here.
                handleSendGiftNotify(sendGiftNotify, sendGiftNotify.giftInfo, uids, sendGiftNotify.count)
            }
        }
        
        // 监听背包物品赠送通知
        giftViewModel?.lotteryState?.observePending(viewLifecycleOwner) { notify->
            if (notify.fromScene != FromScene.COMMON_IM.scene) {
                return@observePending
            }

            val currentUid = ProfileModule.getCurrentUid()
            val uids = notify.toUidList

            // 当是礼物发送者或接受者时才进行动效播放
            if (notify.fromUid == currentUid || uids.contains(currentUid)) {
                handleSendBackItemNotify(notify)
            }
        }

        // 按返回值调整 fromView 的纵向位置
        giftViewModel?.giftCountState?.observe(viewLifecycleOwner) { giftCount ->
            fromView.y = (DensityUtil.getScreenHeight() - giftCount).toFloat()
        }
    }

    /**
     * Calls the callback with the uid-to-user map on each Success emission. Failures and other
     * states are dropped, so a failed lookup produces no notice and no effect.
     */
    private fun getMembersInfo(uids: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        memberViewModel?.getRoomMemberInfos(uids)?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    callback(result.data)
                }

                else -> {}
            }
        }
    }

    /**
     * Each batch item gets its own member lookup and one notice. Then either a ring effect or a
     * generic flying-gift effect is queued for the whole notification.
     */
    private fun handleSendBackItemNotify(notify: SendBackpackItemNotify) {
        // 处理礼物列表
        val giftItems = notify.toGiftItemsFromBatch()
        giftItems.forEach { giftItem ->
            getMembersInfo(setOf(giftItem.fromUid, giftItem.toUid)) leader@{ memberMap ->
                val info = memberMap[giftItem.fromUid] ?: return@leader
                val target = memberMap[giftItem.toUid] ?: return@leader
                // 排队显示礼物通知
                sendGiftNoticeView.enqueueNotice(giftItem.iconUrl, giftItem.count, info, listOf(target))
            }
        }
        
        // Only the first batch item's sender and receiver are used for the ring. It is skipped if
        // either user is missing from the map or if ringName is empty.
        if (StoreGoodType.fromValue(notify.goodsType) == StoreGoodType.RING) {
            // 处理戒指特效
            val giftItem = giftItems.firstOrNull() ?: return
            getMembersInfo(setOf(giftItem.fromUid, giftItem.toUid)) leader@{ memberMap ->
                val info = memberMap[giftItem.fromUid] ?: return@leader
                val target = memberMap[giftItem.toUid] ?: return@leader
                val ringName = notify.ringName
                if (ringName.isEmpty()) {
                    return@leader
                }
                giftEffectView.enqueue(RingEffectItem(info, target, ringName, notify.dynamicResourceUrl))
            }
        } else {
            // 显示通用礼物动效
            giftEffectView.enqueue(
                CommonGiftEffectEntity(
                    path = notify.previewUrl,
                    giftImgSizePx = 80.dp,
                    fromUid = notify.fromUid,
                    toUidSet = notify.toUidList.toSet(),
                    startView = { fromView },
                    endViews = { setOf(toView) },
                    windowLocation = { ViewClickUtil.getLocationOnScreen(giftEffectView) },
                    windowCenterLocation = { ViewClickUtil.getLocationInWindow(giftEffectView) }
                )
            )
        }
    }

    /**
     * Two lookups start side by side, so notices and effects are not ordered relative to each
     * other. Receiver profiles feed the notices, and the gift's effect resource feeds
     * playGiftEffect. Gifts failing isVisibleToUser are ignored entirely.
     */
    fun handleSendGiftNotify(
        sendGiftNotify: SendGiftNotify, 
        giftInfo: GiftInfo?, 
        toUidSet: Set<Long>,
        count: Int,
        batch: Int = 1,
        from: String? = null
    ) {
        giftInfo?.takeIf { it.isVisibleToUser() }?.let { gift ->
            // 获取接收者信息
            profileViewModel?.getUsersInfoByUid(toUidSet, true, null)?.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Success -> {
                        // If the sender's info is not available, the notices are skipped, but the
                        // effect lookup below still runs.
                        val info = ProfileModule.getUserInfo(sendGiftNotify.fromUid) ?: return@observe
                        val targets = result.data.values.map { it }
                        // 排队显示礼物通知
                        enqueueNotices(gift, count, info, targets, sendGiftNotify)
                    }

                    else -> {}
                }
            }
            
            // 获取礼物特效资源
            giftViewModel?.getGiftEffectState(gift)?.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Success -> {
                        playGiftEffect(
                            giftInfo = gift,
                            notify = sendGiftNotify,
                            resource = result.data
                        )
                    }

                    is Result2.Failure -> {
                        playGiftEffect(
                            giftInfo = gift,
                            notify = sendGiftNotify,
                            resource = null
                        )
                    }
                }
            }
        }
    }

    fun enqueueNotices(
        giftInfo: GiftInfo?,
        count: Int, from: UserInfo?,
        targets: List<UserInfo>,
        notify: SendGiftNotify?,
    ) {
        // Queues one notice per target, each with a single-element list, so three receivers give
        // three notices. The returns inside the inline forEach leave enqueueNotices itself, so a
        // missing icon or sender skips all targets.
        targets.takeIf { it.isNotEmpty() }?.let { infos ->
            infos.forEach { target ->
                sendGiftNoticeView.enqueueNotice(
                    giftInfo?.iconUrl?:return, count, from ?: return, listOf(target),
                    null, notify
                )
            }
        }
    }

    fun playGiftEffect(
        giftInfo: GiftInfo?, 
        notify: SendGiftNotify?, 
        resource: EffectSaveResource?,
        fromUserInfo: UserInfo? = null
    ) {
        // A null gift does nothing.
        giftInfo ?: return
        val effectFile = resource?.effectFile
        // A path exists only when both the resource and its effectFile are present. It comes from
        // effectFile.use().
        val effectPath = if (resource != null && effectFile != null) {
            effectFile.use()
        } else {
            null
        }
        val effectType = resource?.animType
        val currentUserInfo = ProfileModule.getCurrentUserInfo()
        // Uses the notify's entities first, then the gift's own. Failing both, it builds them with
        // fromUserInfo as sender and the current user as receiver, which fits the last-gift
        // replay.
        val dynamicEntities = notify?.dynamicEntities ?: giftInfo.dynamicEntities ?: buildDynamicEntities(
            fromUserInfo,
            currentUserInfo
        )
        when (EffectAnimType.fromType(effectType)) {
            // MP4, SVGA 或 TC 动画
            EffectAnimType.MP4, EffectAnimType.SVGA, EffectAnimType.TC -> {
                // If the path is null or empty, the return leaves playGiftEffect. Nothing is
                // queued and sendBackCallback is not called.
                giftEffectView.enqueue(
                    WeEffectEntity(
                        path = effectPath?.takeIf { it.isNotEmpty() } ?: return,
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        animDynamicProvider = dynamicEntities.getGiftAnimDynamicProvider(),
                        timeoutMs = 15000L
                    )
                )
                // On this path the callback fires right after queuing, not when the animation
                // ends.
                sendBackCallback?.invoke(notify?.fromUid)
            }
            // 静态礼物动画
            else -> {
                // Any other type flies the gift icon at 60dp from fromView to toView.
                // ChatEffectCallback reports the sender once the static effect finishes.
                val giftEffectEntity = SendStaticGiftEffectEntity(
                    iconUrl = giftInfo.iconUrl,
                    giftImgSizePx = 60.dp,
                    fromView = fromView,
                    toView = toView,
                    gift = notify,
                    listener = ChatEffectCallback()
                )
                staticGiftEffectView.enqueueGiftEffect(giftEffectEntity)
            }
        }
    }

    /**
     * Fills four named slots: name and avatar for the sender, then name and avatar for the
     * receiver. A missing user or field becomes an empty string, and every entity passes null for
     * its last two arguments.
     */
    fun buildDynamicEntities(
        fromUserInfo: UserInfo?,
        toUserInfo: UserInfo?
    ): List<GiftDynamicEntity> = listOf(
        GiftDynamicEntity("username1", fromUserInfo?.name?:"", DynamicEntityType.Text.type, null, null),
        GiftDynamicEntity("touxiang1", fromUserInfo?.url?:"", DynamicEntityType.PictureUrl.type, null, null),
        GiftDynamicEntity("username2", toUserInfo?.name?:"", DynamicEntityType.Text.type, null, null),
        GiftDynamicEntity("touxiang2", toUserInfo?.url?:"", DynamicEntityType.PictureUrl.type, null, null)
    )

    // endregion
}
