/*
 * Shows the gifts that this screen's scene sends, as queued notices and animations. Two gift
 * view-model streams feed it: gift sends by the current user, and backpack or lottery batches.
 * Both are filtered by the scene id. Sender and receiver profiles are looked up asynchronously,
 * and the results go to the notice layout, the queued effect view or the static fly-in layout. The
 * host lifecycle drives playback: observers are registered in onCreate, the effect queue plays
 * between onStart and onStop, and onNewIntent restarts it and clears static effects.
 */
package com.lanlatix.weparty.couple.comp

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
import com.lanlatix.weparty.couple.effect.SendStaticGiftEffectEntity
import com.lanlatix.weparty.couple.effect.StaticGiftEffectLayout
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.SendBackpackItemNotify
import com.lanlatix.weparty.module.gift.data.getGiftAnimDynamicProvider
import com.lanlatix.weparty.module.gift.data.toGiftItemsFromBatch
import com.lanlatix.weparty.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.weparty.module.gift.effect.SendGiftNoticeLayout
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import activity.dp

/**
 * filterId is compared with each notification's scene, so only events raised from this scene are
 * shown.
 */
class GiftComp(
    lifecycleOwner: LifecycleOwner,
    private val staticGiftEffectView: StaticGiftEffectLayout,
    private val giftEffectView: EffectView,
    private val sendGiftNoticeView: SendGiftNoticeLayout,
    private val fromView: View,
    private var toView: View,
    private val filterId: Int,
) : ViewComponent(lifecycleOwner) {

    /**
     * Each view model is resolved from the host activity on first use. Every use goes through ?.,
     * so a null model silently skips that path.
     */
    private val giftViewModel by lazyUnsynchronized {
        GiftModule.observeGiftState(requireHostActivity())
    }

    private val profileViewModel by lazyUnsynchronized {
        ProfileModule.observeDecorState(requireHostActivity())
    }

    private val memberViewModel by lazyUnsynchronized {
        RoomModule.getRoomBanner(requireHostActivity())
    }

    /**
     * Only Success results reach the callback. Loading and failure results are dropped, and a null
     * room model means the callback never runs.
     */
    private fun getMembersInfo(uids: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
        memberViewModel?.getRoomMemberInfos(uids)?.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                callback(it.data)
            }
        }
    }

    private fun handleSendBackItemNotify(notify: SendBackpackItemNotify) {
        val giftItems = notify.toGiftItemsFromBatch()
        // Each batch item gets its own lookup and notice. An item whose sender or receiver is
        // missing from the returned map produces no notice.
        giftItems.forEach { giftItem ->
            getMembersInfo(setOf(giftItem.fromUid, giftItem.toUid)) { memberMap ->
                val sender = memberMap[giftItem.fromUid] ?: return@getMembersInfo
                val receiver = memberMap[giftItem.toUid] ?: return@getMembersInfo
                sendGiftNoticeView.enqueueNotice(giftItem.iconUrl, giftItem.count, sender, listOf(receiver))
            }
        }
        // Notices are queued per item above, but one effect is queued for the whole notification:
        // a ring effect built from the first item, or one common effect covering all toUidList
        // receivers.
        when (StoreGoodType.fromValue(notify.goodsType)) {
            StoreGoodType.RING -> {
                val giftItem = giftItems.firstOrNull() ?: return
                getMembersInfo(setOf(giftItem.fromUid, giftItem.toUid)) { memberMap ->
                    val sender = memberMap[giftItem.fromUid] ?: return@getMembersInfo
                    val receiver = memberMap[giftItem.toUid] ?: return@getMembersInfo
                    // An empty ring name cancels the ring effect, although the item notices are
                    // still queued.
                    val ringName = notify.ringName.ifEmpty { return@getMembersInfo }
                    giftEffectView.enqueue(RingEffectItem(sender, receiver, ringName, notify.dynamicResourceUrl))
                }
            }
            else -> {
                giftEffectView.enqueue(
                    CommonGiftEffectEntity(
                        notify.previewUrl, 80.dp, notify.fromUid, notify.toUidList.toSet(),
                        { fromView }, { setOf(toView) }, { ViewClickUtil.getLocation(giftEffectView) }, { ViewClickUtil.getCenterLocation(giftEffectView) }
                    )
                )
            }
        }
    }

    private fun observerViewModel() {
        // Gifts this page sent (its scene), as the send succeeded.
        giftViewModel?.sendGiftNotify?.observePending(viewLifecycleOwner) {
            // Only sends from this scene made by the logged-in user are handled.
            if (it.giftScene == filterId && it.fromUid == ProfileModule.getCurrentUid())
                handleSendGiftNotify(it.giftInfo, it.toUidSet, it.count, it.combo, it.comboFlag.orEmpty())
        }
        giftViewModel?.lotteryState?.observePending(viewLifecycleOwner) { notify ->
            if (notify.fromScene != filterId) return@observePending
            handleSendBackItemNotify(notify)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stopping and then playing again restarts the queue for the new intent, and pending
        // static fly-ins are discarded.
        giftEffectView.stop()
        giftEffectView.play(null, null)
        staticGiftEffectView.clearEffects()
    }

    private fun showGiftNotice(gift: GiftInfo?, count: Int, fromUser: UserInfo, toUsers: List<UserInfo>) {
        if (toUsers.isEmpty()) return
        toUsers.forEach {
            // The return here exits showGiftNotice itself, so a null gift or icon URL stops all
            // remaining notices.
            sendGiftNoticeView.enqueueNotice(gift?.iconUrl ?: return, count, fromUser, listOf(it))
        }
    }

    private fun handleSendGiftNotify(gift: GiftInfo?, toUidSet: Set<Long>, count: Int, combo: Int, comboFlag: String) {
        // A null or invisible gift produces neither a notice nor an effect.
        if (gift?.isVisibleToUser() != true) return
        profileViewModel?.getUsersInfoByUid(toUidSet, true, null)?.observe(viewLifecycleOwner) { profileRes ->
            if (profileRes is Result2.Success) {
                // The sender is a copy of the current user's info. If there is none, no notice is
                // shown, and receivers come from the returned map's values.
                showGiftNotice(gift, count, ProfileModule.getCurrentUserInfo()?.copy() ?: return@observe, profileRes.data.values.toList())
            }
        }

        // The effect resource is fetched independently of the profile lookup, so the notice and
        // the animation can appear in either order.
        giftViewModel?.getGiftEffectState(gift)?.observe(viewLifecycleOwner) { effectRes ->
            if (effectRes is Result2.Success) {
                playGiftEffect(gift, effectRes.data)
            } else if (effectRes is Result2.Failure) {
            }
        }
    }

    /**
     * Replaces the target view for later effects. Static effects capture the view when they are
     * built.
     */
    fun toView(toView: View) {
        this.toView = toView
    }

    private fun playGiftEffect(gift: GiftInfo?, effectData: EffectSaveResource?) {
        gift ?: return
        val effectSaveResource = effectData ?: return
        val effect = effectSaveResource.effectFile?.use()
        val type = effectSaveResource.animType
        // An external dynamic entity takes precedence over the gift's own dynamic entities.
        val dynamicResources = gift.externalDynamicEntity ?: gift.dynamicEntities
        when (EffectAnimType.fromType(type)) {
            EffectAnimType.SVGA, EffectAnimType.MP4, EffectAnimType.TC -> {
                // An animated type without a usable file path shows nothing rather than falling
                // back to the static effect.
                if (effect.isNullOrEmpty()) return
                giftEffectView.enqueue(
                    WeEffectEntity(
                        path = effect,
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        animDynamicProvider = dynamicResources?.getGiftAnimDynamicProvider(),
                        timeoutMs = 15000L
                    )
                )
            }
            else -> {
                // Unrecognised or static types fly the gift icon from fromView to the current
                // toView.
                staticGiftEffectView.playEffect(SendStaticGiftEffectEntity(gift.iconUrl, 80.dp, fromView, toView))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Observers are registered once, bound to viewLifecycleOwner.
        observerViewModel()
    }

    override fun onStart() {
        super.onStart()
        giftEffectView.play(null, null)
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.stop()
    }
}
