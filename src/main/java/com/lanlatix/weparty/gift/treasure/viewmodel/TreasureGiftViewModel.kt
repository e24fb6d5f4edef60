/*
 * Connects the treasure gift manager to the UI for the room's treasure packets. The one-shot
 * requests (packet queue, grab, effect path and grab record) each return a new SingleLiveData,
 * which a coroutine on the view model's scope fills in. Manager callbacks, received through
 * TreasurePacketListener, are pushed into long-lived pending LiveData that screens observe. The
 * instance registers itself with the manager when it is created and unregisters in onCleared, so
 * the manager stops calling it once it is cleared.
 */
package com.lanlatix.weparty.gift.treasure.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.gift.data.GetPacketGrabRecordRes
import com.lanlatix.weparty.gift.treasure.getTreasureGiftManager
import com.lanlatix.weparty.module.gift.data.GrabGiftTreasureRes
import com.lanlatix.weparty.module.gift.data.PacketGrabNotify
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.room.RoomModule
import kotlinx.coroutines.launch
import gift.ui.TreasurePacketListener
import gift.presenter.api.GiftPackageSource
import app.common.data.Result2

class TreasureGiftViewModel: BaseViewModel(), GiftPackageSource, TreasurePacketListener {
    /**
     * These three public pending properties are aliases: each getter returns the matching
     * overridden state object below, so a send through either name reaches the same observers.
     */
    val packetNotifyLiveData: PendingLiveData<TreasureGiftGlobalNotify>
        get() = newTreasureState
    val grabResultLiveData: PendingLiveData<PacketGrabNotify>
        get() = treasureGiftState
    val selectedPackageLiveData: PendingLiveData<TreasurePackageInfo>
        get() = treasurePackageState
    /**
     * It is exposed as LiveData, but onPacketQueueUpdate still emits the manager's list into it.
     */
    val packageListLiveData: LiveData<List<TreasurePackageInfo>> = MutableLiveData()

    override val treasureGiftState: PendingLiveData<PacketGrabNotify> = MutablePendingLiveData()
    override val treasurePackageState: PendingLiveData<TreasurePackageInfo> = MutablePendingLiveData()
    override val newTreasureState: PendingLiveData<TreasureGiftGlobalNotify> = MutablePendingLiveData()

    init {
        getTreasureGiftManager().addListener(this)
    }

    /**
     * The returned LiveData receives the single result emitted after the manager call returns.
     * Each call makes a new object, so a caller must observe the one it got. RoomModule.ownerUid
     * falls back to 0L when it is null, and the other request methods use the same fallback.
     */
    fun pullRoomPacketQueue(): LiveData<Result2<List<TreasurePackageInfo>>> {
        return SingleLiveData<Result2<List<TreasurePackageInfo>>>().also { liveData ->
            getOrCreateScope().launch {
                val result = getTreasureGiftManager().getTreasurePackages(RoomModule.ownerUid ?: 0L)
                liveData.emit(result)
            }
        }
    }

    fun grabPacket(packetId: String): LiveData<Result2<GrabGiftTreasureRes>> {
        return SingleLiveData<Result2<GrabGiftTreasureRes>>().also { liveData ->
            getOrCreateScope().launch {
                val result = getTreasureGiftManager().grabGiftTreasure(packetId, RoomModule.ownerUid ?: 0L)
                liveData.emit(result)
            }
        }
    }

    fun getPacketEffectPath(url: String): LiveData<Result2<String>> {
        return SingleLiveData<Result2<String>>().also { liveData ->
            getOrCreateScope().launch {
                val result = getTreasureGiftManager().getTreasureUrl(url)
                liveData.emit(result)
            }
        }
    }

    /**
     * Selecting a package is published through treasurePackageState, the override that backs
     * selectedPackageLiveData.
     */
    fun selectPackage(packageInfo: TreasurePackageInfo) {
        selectedPackageLiveData.send(packageInfo, false)
    }

    fun getPacketGrabRecord(packetId: String): LiveData<Result2<GetPacketGrabRecordRes>> {
        return SingleLiveData<Result2<GetPacketGrabRecordRes>>().also { liveData ->
            getOrCreateScope().launch {
                val result = getTreasureGiftManager().fetchTreasureDetail(packetId, RoomModule.ownerUid ?: 0L)
                liveData.emit(result)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener here pairs with the registration in init.
        getTreasureGiftManager().removeListener(this)
    }

    override fun onTreasureQueueUpdated(notify: TreasureGiftGlobalNotify) {
        packetNotifyLiveData.send(notify, false)
    }

    override fun onTreasurePackageUpdated(notify: PacketGrabNotify) {
        grabResultLiveData.send(notify, false)
    }

    override fun onPacketQueueUpdate(packetList: List<TreasurePackageInfo>) {
        packageListLiveData.emit(packetList)
    }
}
