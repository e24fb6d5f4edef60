/*
 * Feeds room entrance events into the car view model. On create it subscribes to entrance effects
 * and to the welcome message, then replays any effects already listed and asks for a car info
 * refresh; a new intent repeats the replay and refresh. Each observed entrance first updates
 * member and profile config data, and only events whose roomId equals the owner uid reach the car
 * view model.
 */
package com.lanlatix.weparty.room.gift.view

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.module.entereffect.EnterEffectModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.car.viewmodel.RoomCarViewModel
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.enter.RoomUserEnterAttr
import app.common.data.lazyUnsynchronized

/**
 * 房间车组件
 */
class RoomGameCarComp(
    lifecycleOwner: LifecycleOwner
) : ViewComponent(lifecycleOwner) {

    /**
     * Can be null, and every use goes through safe calls, so when no effect view is created
     * nothing is replayed or observed.
     */
    private val enterEffectViewModel = lazyUnsynchronized {
        EnterEffectModule.createEffectView(viewModelStoreOwner)
    }

    /**
     * Uses the fragment's store when there is one, otherwise the host activity's, so the instance
     * is shared within that scope.
     */
    private val roomCarViewModel = createViewModelLazy(RoomCarViewModel::class, {
        (getFragment() ?: getHostActivity()!!).viewModelStore
    }, {
        RoomViewModelFactory()
    })

    private val memberViewModel = createViewModelLazy(RoomMemberViewModel::class, {
        (getFragment() ?: getHostActivity()!!).viewModelStore
    }, {
        RoomViewModelFactory()
    })

    private fun getMemberViewModel(): RoomMemberViewModel = memberViewModel.value

    // Shared with the host activity
    private val roomAttrViewModel = createViewModelLazy(RoomAttrViewModel::class, {
        getHostActivity()!!.viewModelStore
    }, {
        RoomViewModelFactory()
    })

    private fun getEnterEffectViewModel() = enterEffectViewModel.value

    private fun getRoomCarViewModel() = roomCarViewModel.value

    private fun getRoomAttrViewModel() = roomAttrViewModel.value

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadInitialState()
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModels()
        loadInitialState()
    }

    /**
     * Runs from both onCreate and onNewIntent, so effects listed at that moment are handed to
     * handleCarNotify again.
     */
    private fun loadInitialState() {
        getEnterEffectViewModel()?.getEffectList()?.forEach {
            handleCarNotify(it)
        }
        getRoomCarViewModel().refreshCarInfo()
    }

    private fun handleCarNotify(notify: RoomUserEnterAttr) {
        // Without an owner uid every event is dropped.
        val ownUid = RoomModule.getOwnerUid() ?: return
        if (ownUid != notify.roomId) return
        getRoomCarViewModel().onUserEnter(notify)
    }

    private fun observeViewModels() {
        getEnterEffectViewModel()?.observeEffects()?.observePending(viewLifecycleOwner) {
            it.roomUserInfo?.userInfo?.also { info ->
                getMemberViewModel().updateRoomMember(info)
                it.roomUserInfo?.configInfo?.also { config ->
                    ProfileModule.updateConfig(info.uid, config)
                }
            }
            handleCarNotify(it)
        }
        getRoomAttrViewModel().welcomeMsgLiveData.observe(viewLifecycleOwner) {
            // The pair's first value is compared with the owner uid, and only then is its second
            // value cached.
            if (it != null && it.first == RoomModule.getOwnerUid()) {
                getRoomCarViewModel().cacheWelcomeMsg(it.second)
            }
        }
    }
}
