/*
 * A view model that turns calls to the manager from getBriroNixManager into LiveData results and
 * relays pushed per-user status maps. It registers itself as a callback in init and removes itself
 * in onCleared, so the two calls stay paired over its lifetime. The request methods each create a
 * fresh SingleLiveData, launch a coroutine in viewModelScope, and emit the manager's result,
 * sometimes reshaped. Callers observe the returned LiveData, because it is returned before the
 * result arrives.
 */
package com.lanlatix.weparty.operation.brironix.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.gift.data.mapErrorWithInfo
import com.lanlatix.weparty.module.level.data.VipBlockType
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.brironix.manager.getBriroNixManager
import app.brironix.UserBriroNixRepository
import app.gift.wish.SendBriroNixRes
import kotlinx.coroutines.launch
import userstatus.UserStatusListener as IGiftWishListener
import app.common.net.ApiResponse
import app.common.data.Result2 as Result

class BriroNixViewModel : BaseViewModel(), UserBriroNixRepository, IGiftWishListener {

    @JvmField
    val briroNixLiveData: LiveData<Map<Long, Int>> = MutableLiveData()

    init {
        getBriroNixManager().addCallback(this)
    }

    override fun onUserStatusUpdate(map: HashMap<Long, Int>) {
        // Pushes each changed map from the manager into the same LiveData that getBriroNixCounts
        // returns.
        emit(getBriroNixCounts(), map, false)
    }

    /**
     * The cache flag goes to the manager unchanged, and the result is emitted as is, with no
     * mapping.
     */
    override fun getUserBriroNixInfo(uid: Long, cache: Boolean): LiveData<Result<UserBriroNixInfo>> {
        val liveData = SingleLiveData<Result<UserBriroNixInfo>>()
        viewModelScope().launch {
            val result = getBriroNixManager().getUserBriroNixInfo(uid, cache)
            emit(liveData, result)
        }
        return liveData
    }

    override fun getBriroNixCounts(): LiveData<Map<Long, Int>> {
        return briroNixLiveData
    }

    public override fun onCleared() {
        super.onCleared()
        getBriroNixManager().removeCallback(this)
    }

    /**
     * On success the observer gets totalNum. On failure it gets the mapped error first, so the
     * failure is delivered even when the VIP dialog cannot be shown afterwards.
     */
    fun sendBriroNix(giftId: Long, receiver: Long, roomId: Long): LiveData<Result<Int>> {
        val liveData = SingleLiveData<Result<Int>>()
        viewModelScope().launch {
            val result = getBriroNixManager().sendBriroNix(giftId, receiver, roomId)
            if (result is Result.Success) {
                // Falls back to 1 when the response carries no body.
                val res = (result.data as ApiResponse<*>).data as SendBriroNixRes?
                emit(liveData, Result.Success(res?.totalNum ?: 1))
            } else if (result is Result.Failure) {
                emit(liveData, Result.Failure(mapErrorWithInfo(result.error)))
                // Gifts limited to VIP users open the VIP guide dialog.
                if (result.error.serverCode == ServerCode.VIP_GIFT_LIMIT.code) {
                    val topActivity = AppUtil.topActivity()
                    // The dialog needs a support fragment manager; for any other kind of top
                    // activity the coroutine just ends here.
                    if (topActivity !is FragmentActivity) return@launch
                    val fm: FragmentManager? = topActivity.supportFragmentManager
                    if (fm == null) return@launch
                    // The router result is cast as nullable; when no instance comes back, nothing
                    // is shown.
                    val vipGuideDialogFragment = Router.createInstanceByPath("/vip_guide") as BaseDialogFragment?
                    vipGuideDialogFragment?.let {
                        val bundle = Bundle()
                        bundle.putInt("extra_block_type", VipBlockType.SendVipGift.type)
                        it.arguments = bundle
                        it.show(fm)
                    }
                }
            }
        }
        return liveData
    }

    fun setMyBriroNix(giftIds: List<Long>): LiveData<Result<Any>> {
        val liveData = SingleLiveData<Result<Any>>()
        viewModelScope().launch {
            // When getOwnerUid returns null, 0L is sent to the manager.
            val currentRoom = RoomModule.getOwnerUid() ?: 0L
            val result = getBriroNixManager().fetchBriroNixStatusList(giftIds, currentRoom)
            when(result) {
                is Result.Success -> {
                    // The success payload is dropped and callers see only true, while a failure
                    // passes through without mapErrorWithInfo, unlike in sendBriroNix.
                    emit(liveData, Result.Success(true))
                }
                is Result.Failure -> {
                    emit(liveData, result)
                }
            }
        }
        return liveData
    }
}
