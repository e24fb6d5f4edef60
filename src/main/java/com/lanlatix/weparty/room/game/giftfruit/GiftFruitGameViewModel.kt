/*
 * Takes gift-fruit lottery reward pushes from RoomModule and re-emits them through
 * rewardNotifyLiveData, but only while the gift-fruit game is set to show. The listener is added
 * in init and removed in onCleared, so it lives as long as the view model. Each push goes through
 * isValid and then onGiftFruitRewardNotify, which runs the show check in viewModelScope before
 * emitting.
 */
package com.lanlatix.weparty.room.game.giftfruit

import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import kotlinx.coroutines.launch
import app.room.notify.GiftFruitRewardNotify

class GiftFruitGameViewModel : BaseViewModel() {

    // 中奖推送
    val rewardNotifyLiveData: PendingLiveData<GiftFruitRewardNotify> = MutablePendingLiveData()

    private val rewardNotifyListener = object : TypedMessage<GiftFruitRewardNotify>() {
        private val notifyUri = RoomNotifyType.GIFT_LOTTERY_REWARD_NOTIFY.uri

        override fun getMessageType() = notifyUri

        // Drops null pushes and any push whose roomId is not the current room owner's uid.
        override fun isValid(data: GiftFruitRewardNotify?) = data != null && RoomModule.getOwnerUid() == data.roomId

        override fun onNotify(data: GiftFruitRewardNotify) {
            onGiftFruitRewardNotify(data)
        }
    }

    init {
        RoomModule.addEventListener(rewardNotifyListener)
    }

    override fun onCleared() {
        super.onCleared()
        RoomModule.removeEventListener(rewardNotifyListener)
    }

    private fun onGiftFruitRewardNotify(data: GiftFruitRewardNotify) {
        viewModelScope().launch {
            // Only the gift-fruit decor type is requested, and a missing map entry gives null.
            val game = GameModule.isGameShow(listOf(DecorType.USER_CONFIG_GIFT_FRUIT_GAME), false)[DecorType.USER_CONFIG_GIFT_FRUIT_GAME]
            // A null game or a false show flag both mean the push is dropped without being
            // emitted.
            if (game?.show == true) {
                rewardNotifyLiveData.emit(data, false)
            }
        }
    }
}
