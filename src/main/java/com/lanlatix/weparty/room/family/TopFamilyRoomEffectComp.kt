/*
 * Plays a top-family effect each time the family daily rank data emits. In onCreate it gets a
 * FamilyDailyRankService from FamilyModule, observes its daily rank for the view lifecycle and,
 * per emitted notify, enqueues a TopFamilyEffectViewFactory on the gift effect layer's EffectView.
 * The service and the dynamic view are built on first access, so the layer view exists only once
 * an effect arrives.
 */
package com.lanlatix.weparty.room.family

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.room.R
import family.service.FamilyDailyRankService
import app.common.data.LazyUtils

class TopFamilyRoomEffectComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) : ViewComponent(lifecycleOwner) {
    private val giftEffectViewLazy: Lazy<IDynamicView<EffectView>> = LazyUtils.lazyUnsynchronized { GiftEffectDynamicView(dynamicLayers, R.id.id_chat_room_gift_effect_view) }

    /**
     * If this yields null, onCreate observes nothing and no effect ever plays.
     */
    private val familyRankViewModelLazy: Lazy<FamilyDailyRankService?> = LazyUtils.lazyUnsynchronized { FamilyModule.observeMembers(viewModelStoreOwner) }

    private val giftEffectView: IDynamicView<EffectView> get() = giftEffectViewLazy.value

    val familyRankViewModel: FamilyDailyRankService? get() = familyRankViewModelLazy.value

    override fun onCreate() {
        super.onCreate()
        // Each incoming top-family notify plays the effect on the gift effect layer
        familyRankViewModel?.getDailyRank()?.observePending(viewLifecycleOwner) {
            giftEffectView.withView { v -> v.enqueue(TopFamilyEffectViewFactory(getOssService().getUrl("/big_img/family/top_family_effect_bg_new.svga"), it)) }
        }
    }
}
