/*
 * Shows the current user's gift-fruit game rewards as queued visual effects. The component
 * observes the reward notification LiveData of a GiftFruitGameViewModel shared at activity scope.
 * It drops notifications whose uid is not the current user's, wraps the rest in a
 * GiftFruitRewardNotifyEffect, and enqueues it on the EffectView held by a dynamic layer slot.
 */
package com.lanlatix.weparty.room.game.giftfruit

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.lazyUnsynchronized

class GiftFruitGameRewardNotifyComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * The effect slot is built on first access, so the dynamic layer entry is only set up once a
     * reward for this user arrives.
     */
    private val rewardNotifyView: IDynamicView<EffectView> by lazyUnsynchronized {
        RewardNotifyDynamicView(dynamicLayers, R.id.id_gift_fruit_reward_notify_view)
    }

    // Scoped to the host activity's ViewModelStore
    private val giftFruitGameViewModel by createViewModelLazy(
        GiftFruitGameViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )

    override fun observeViewModel() {
        giftFruitGameViewModel.rewardNotifyLiveData.observePending(viewLifecycleOwner) { notify ->
            if (notify.uid != ProfileModule.getCurrentUid()) return@observePending
            rewardNotifyView.withView { view ->
                val effect = GiftFruitRewardNotifyEffect(notify)
                // Effects go into the view's queue rather than playing at once, so several rewards
                // in quick succession are shown one after another.
                view.enqueue(effect)
            }
        }
    }
}
