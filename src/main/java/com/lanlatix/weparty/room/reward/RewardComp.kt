/*
 * Forwards the anchor controller's reward notifications to the room's effect layer. Each value
 * observed on rewardNotifyLiveData is wrapped in a HighPotentialConversionRewardViewFactory and
 * enqueued on the reward EffectView. That view is reached through dynamicLayers under
 * id_chat_room_reward_view. Both the view and the view model are held through createLazy.
 */
package com.lanlatix.weparty.room.reward

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.room.R
import app.common.data.LazyUtils.createLazy

class RewardComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : ViewComponent(lifecycleOwner) {

    private val rewardEffectView: IDynamicView<EffectView> by createLazy {
        RewardEffectDynamicView(
            layers = dynamicLayers,
            id = R.id.id_chat_room_reward_view
        )
    }

    private val anchorViewModel by createLazy {
        AnchorModule.getOwnerController(viewModelStoreOwner)
    }

    override fun onCreate() {
        super.onCreate()
        // Subscribing here, after the base onCreate, ties the observation to this component's
        // lifecycle.
        observeViewModels()
    }

    private fun observeViewModels() {
        anchorViewModel?.rewardNotifyLiveData?.observePending(this) {
            // The view is used only inside the withView block, and the notification is enqueued
            // rather than played, so the effect view orders reward banners.
            rewardEffectView.withView { view ->
                view.enqueue(
                    HighPotentialConversionRewardViewFactory(
                        path = "",
                        rewardNotify = it
                    )
                )
            }
        }
    }
}
