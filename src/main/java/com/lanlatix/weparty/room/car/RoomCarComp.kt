/*
 * Turns room entry notifications into queued car entrance effects. Entries come from the stored
 * backlog on load or from live observed events, and each goes through handleCarNotify. That step
 * drops entries for another room, records the entry in roomCarViewModel and plays an effect only
 * while the room is connected. playEnterEffect then either queues a banner-only entry or downloads
 * the car animation and hands it to addCarEnterEffect. addCarEnterEffect enqueues it on the lazily
 * built car effect view, with a listener that drives the edge flash layer. onNewIntent stops and
 * releases the effect view, then replays the backlog.
 */
package com.lanlatix.weparty.room.car

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.effect.anim.IdGenerator
import app.effect.car.CarEffectConfig
import app.effect.listener.EffectListener as IPlayListener
import app.media.MediaRepository
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.entereffect.data.CarBannerType
import com.lanlatix.weparty.module.gift.view.EdgeFlashEffectView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.car.viewmodel.RoomCarViewModel
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.LazyUtils
import app.room.enter.RoomUserEnterAttr
import app.member.callback.MemberDataCallback
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import java.lang.reflect.Proxy

class RoomCarComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>,
    val bannerMarginTop: () -> Int
) : BaseRoomComp(lifecycleOwner), MemberDataCallback {

    /**
     * Built on first access through carEffectView, so the dynamic layer is not created until an
     * entry is queued or a new intent arrives.
     */
    private val effectViewLazy = LazyUtils.lazyUnsynchronized { 
        CarEffectView2(dynamicLayers, R.id.id_chat_room_car_effect_view)
    }

    private val edgeFlashEffectViewLazy = LazyUtils.lazyUnsynchronized { 
        CarEdgeFlashEffectView(dynamicLayers, R.id.id_chat_room_car_edge_flash_effect_view)
    }
    val carEffectView: IDynamicView<EffectView> get() = effectViewLazy.value
    val edgeFlashEffectView: IDynamicView<EdgeFlashEffectView> get() = edgeFlashEffectViewLazy.value
    /**
     * May produce null, and every use below is null-safe, so a null result turns off the backlog,
     * live events and downloads together.
     */
    private val enterEffectViewModelLazy = LazyUtils.lazyUnsynchronized {
        EnterEffectModule.createEffectView(viewModelStoreOwner)
    }

    private val enterEffectViewModel: MediaRepository? get() = enterEffectViewModelLazy.value

    private val memberViewModelLazy = viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private val memberViewModel: RoomMemberViewModel by memberViewModelLazy

    private val deviceViewModelLazy = activityViewModels<RoomDeviceViewModel> { RoomViewModelFactory() }

    private val deviceViewModel: RoomDeviceViewModel by deviceViewModelLazy

    /**
     * Welcome messages are read from this activityViewModels instance, while the car switch check
     * uses attrViewModel from viewModels, so the two may be different objects.
     */
    private val roomAttrViewModelLazy = activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private val roomAttrViewModel: RoomAttrViewModel by roomAttrViewModelLazy

    private val roomCarViewModelLazy = viewModels<RoomCarViewModel> { RoomViewModelFactory() }
    
    val roomCarViewModel: RoomCarViewModel by roomCarViewModelLazy
    
    private val attrViewModelLazy = viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    private val attrViewModel: RoomAttrViewModel by attrViewModelLazy

    @SuppressLint("MissingPermission")
    private fun handleCarNotify(notify: RoomUserEnterAttr) {
        // Compared before recording, so entries for another room leave roomCarViewModel unchanged.
        if (RoomModule.ownerUid != notify.roomId) return

        roomCarViewModel.onUserEnter(notify)
        // The entry is recorded even while disconnected, but no effect is queued.
        if (!RoomModule.isConnected()) return
        playEnterEffect(notify)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The current view is stopped and released before the backlog is replayed, so the new
        // intent's entries start on a fresh view.
        carEffectView.withView {
            it.stop()
            it.release()
        }
        onImmediateLoad()
    }

    override fun onImmediateLoad() {
        // A null list queues nothing, and refreshCarInfo still runs.
        enterEffectViewModel?.getEffectList()?.forEach { notify ->
            handleCarNotify(notify)
        }
        roomCarViewModel.refreshCarInfo()
    }

    override fun observeViewModel() {
        // Member data and profile config are updated before the effect is handled, so later steps
        // see the entrant's current info. handleCarNotify still runs when userInfo is null.
        enterEffectViewModel?.observeEffects()?.observePending(viewLifecycleOwner, Observer {
            it.roomUserInfo?.userInfo?.let { user ->
                memberViewModel.updateRoomMember(user)
                it.roomUserInfo?.configInfo?.let { configInfo ->
                    ProfileModule.updateConfig(user.uid, configInfo)
                }
            }
            handleCarNotify(it)
        })

        roomAttrViewModel.welcomeMsgLiveData.observe(viewLifecycleOwner, Observer {
            val roomId = RoomModule.ownerUid
            // The pair's first value must equal the current room owner uid. A null owner or a null
            // pair caches nothing.
            if (roomId != null && it != null && it.first == roomId) {
                roomCarViewModel.cacheWelcomeMsg(it.second)
            }
        })
    }

    fun addCarEnterEffect(notify: RoomUserEnterAttr, animType: EffectAnimType, path: String, onlyBanner: Boolean, bannerType: CarBannerType, carUrl: String) {
        carEffectView.withView {
            val effectUrl = notify.getCarUrl()
            // The margin and mic state are sampled now, at enqueue time, not when the effect
            // finally plays.
            val marginTop = bannerMarginTop()
            val isOpenMic = deviceViewModel.isMicOn()
            // The queue plays in id order: the user's own entry goes before the others.
            val enterType = if (notify.uid == ProfileModule.currentUid) IdGenerator.nextFirstId() else IdGenerator.nextLastId()
            val config = notify.userCarExtraConfig
            // Calls not overridden here fall through to a proxy that ignores them.
            val listener = object : IPlayListener by (Proxy.newProxyInstance(
                IPlayListener::class.java.classLoader,
                arrayOf(IPlayListener::class.java),
                NoOpPlayListenerHandler
            ) as IPlayListener) {
                override fun onPlayStart() {
                    // When the host is no longer valid, the callback returns before touching the
                    // flash layer.
                    if (isHostInvalid()) return
                    // An entry without a flash URL hides the layer, so a flash from an earlier
                    // entry does not stay on screen.
                    if (notify.flashUrl.isNotEmpty()) {
                        edgeFlashEffectView.show()
                        edgeFlashEffectView.withView {
                            // The mic state is read again here, at play start, unlike isOpenMic,
                            // which was captured at enqueue.
                            it.setEffectUrl(notify.flashUrl, notify.round, scaleType = ImageView.ScaleType.FIT_XY, muted = deviceViewModel.isMicOn())
                        }
                    } else {
                        edgeFlashEffectView.hide()
                    }
                }

                override fun onComplete() {
                    if (isHostInvalid()) return
                    // The flash view is reset before it is hidden, so the next show starts from a
                    // blank view.
                    edgeFlashEffectView.withView { op ->
                        op.resetViews()
                    }
                    edgeFlashEffectView.hide()
                }
            }
            // Arguments are positional up to listener, so their order must match the
            // CarEffectConfig constructor.
            val data = CarEffectConfig(path, enterType, notify, animType, effectUrl, onlyBanner, marginTop, isOpenMic, bannerType, listener, goodsConfig = config, muted = true)
            it.enqueue(data)
        }
    }

    private fun playEnterEffect(notify: RoomUserEnterAttr) {
        // The result is only CP or Normal, so the NONE guard in showNoCarEnterEffect never fires
        // for calls from here.
        val bannerType = if (notify.isCpType()) CarBannerType.CP else CarBannerType.Normal
        val carUrl = notify.getCarUrl()
        // An entry with no car URL still gets its banner, through showNoCarEnterEffect.
        if (carUrl.isEmpty()) {
            showNoCarEnterEffect(notify, bannerType, carUrl)
            return
        }
        val isCarEffectOpen = attrViewModel.getRoomConfigSwitch(GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT.value)
        // When the room switch is off, only the entering user sees the toast, and everyone still
        // gets the banner.
        if (!isCarEffectOpen) {
            if (notify.uid == ProfileModule.currentUid) {
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_car_effect_close))
            }
            showNoCarEnterEffect(notify, bannerType, carUrl)
            return
        }
        // A null enterEffectViewModel means no download and no banner either.
        enterEffectViewModel?.downloadEffect(
            notify.userCarUrl,
            notify.newUserCarUrl,
            notify.newAnimType,
            !TCEffectManager.isLicenseSet(),
            priority = TaskPriority.HIGH,
        )?.observe(viewLifecycleOwner) {
            val animType = it?.animType
            val effectFile = it?.effectFile?.use()
            // A null result or an empty file path falls back to the banner-only entry.
            if (effectFile.isNullOrEmpty()) {
                showNoCarEnterEffect(notify, bannerType, carUrl)
                return@observe
            }
            // An unknown type plays no video (IMAGE): the banner alone.
            addCarEnterEffect(notify, EffectAnimType.fromType(animType) ?: EffectAnimType.IMAGE, effectFile, false, bannerType, carUrl)
        }
    }


    /**
     * Queues a config with an empty path and a null animType in place of a downloaded file,
     * carrying the car URL as extraTag.
     */
    public fun showNoCarEnterEffect(notify: RoomUserEnterAttr, bannerType: CarBannerType, effectUrl: String) {
        if (bannerType == CarBannerType.NONE) return
        carEffectView.withView {
            val marginTop = bannerMarginTop()
            val isOpenMic = deviceViewModel.isMicOn()
            val data = CarEffectConfig("", userEnterAttr = notify, animType = null, extraTag = effectUrl, loopEnabled = true, repeatCount = marginTop, dismissible = isOpenMic, bannerType = bannerType, muted = true)
            it.enqueue(data)
        }
    }
}
