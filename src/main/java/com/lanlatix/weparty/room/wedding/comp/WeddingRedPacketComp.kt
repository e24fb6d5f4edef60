/*
 * Plays an opening effect for each wedding red packet reward notification, then shows a result
 * dialog. The room's red packet info is requested on immediate load and on a new intent, and again
 * after each notification. For each notification, a download of the effect is observed; a
 * non-empty directory path bumps pendingEffectCount and enqueues a WeEffectEntity on the lazily
 * built gift effect view. The completion and error callbacks decrement that shared counter.
 * Completion then calls showResultDialog, which replaces any open result dialog only once no
 * effects remain.
 */
package com.lanlatix.weparty.room.wedding.comp

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.room.wedding.datasource.WeddingRedPacketViewModel
import com.lanlatix.weparty.room.wedding.dialog.WeddingRedPacketResultDialog
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.effect.listener.EffectListener
import com.lanlatix.frame.effect.view.WeEffectEntity

class WeddingRedPacketComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Built on first use, which happens inside the effect download observer.
     */
    private val giftEffectView: IDynamicView<EffectView> by lazyUnsynchronized {
        GiftEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }

    /**
     * Owned by the host activity rather than this component.
     */
    val weddingRedPacketViewModel by viewModels<WeddingRedPacketViewModel>(
        ownerProducer = { requireHostActivity() }
    )

    private val deviceViewModel by viewModels<RoomDeviceViewModel> { RoomViewModelFactory() }

    // 正在播放的红包动效数量，全部播完后才弹结果弹层
    private var pendingEffectCount: Int = 0

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads so the info matches the room after the new intent.
        onImmediateLoad()
    }

    override fun onImmediateLoad() {
        // With no room id, nothing is requested.
        roomService.joinController.getRoomId()?.let {
            weddingRedPacketViewModel.getWeddingRedPacketInfo(it)
        }
    }

    override fun observeViewModel() {
        weddingRedPacketViewModel.rewardNotifyLiveData.observePending(viewLifecycleOwner, Observer<WeddingRedPacketRewardNotify> { notify ->
            showWeddingRedPacketEffect(notify)
            onImmediateLoad()
        })
    }

    // 展示开红包礼物动效
    private fun showWeddingRedPacketEffect(notify: WeddingRedPacketRewardNotify) {
        // Each notification observes its own download result.
        weddingRedPacketViewModel.downloadRedPacketEffect().observe(
            viewLifecycleOwner,
            Observer<Result2<String>> { result ->
                val dirPath = when (result) {
                    is Result2.Success -> result.data
                    else -> null
                }
                // Failed or empty downloads leave the counter unchanged and show no dialog.
                if (dirPath.isNullOrEmpty()) return@Observer
                pendingEffectCount++
                giftEffectView.withView { view ->
                    val video = WeEffectEntity(
                        path = dirPath,
                        mute = deviceViewModel.isMicOn(),
                        playListener = object : EffectListener {
                            override fun onComplete() {
                                pendingEffectCount--
                                if (isRegistered && !isHostFinishing) {
                                    showResultDialog(notify)
                                }
                            }

                            // An error only lowers the counter and opens no dialog.
                            override fun onError(p0: Int) {
                                pendingEffectCount--
                            }
                        },
                        timeoutMs = 15000L
                    )
                    view.enqueue(video)
                }
            })
    }

    private fun showResultDialog(notify: WeddingRedPacketRewardNotify) {
        // Any result dialog already open is dismissed, even when no new one follows.
        fragmentManager.findFragmentByTag("WeddingRedPacketOpened")
            .let { it as? BaseDialogFragment }
            ?.dismissAllowingStateLoss()

        if (pendingEffectCount <= 0) {
            WeddingRedPacketResultDialog.newInstance(notify).show(fragmentManager, "WeddingRedPacketOpened")
        }
    }
}
