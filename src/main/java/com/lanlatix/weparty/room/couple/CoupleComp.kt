/*
 * View component that plays couple effects over the room's mic seats. On create it observes couple
 * mic events from a lazily obtained couple view model. For each event with a recognised couple
 * type it adds an effect whose seat views are found by uid through the seat view provider.
 * Creation and each new intent also call coupleOnMicManager.startCheck, and a new intent first
 * clears any effects still shown.
 */
package com.lanlatix.weparty.room.couple

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewLocationUtils
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.effect.CoupleMicEffectData
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel2
import com.lanlatix.weparty.room.couple.manager.coupleOnMicManager
import couplemodule.CoupleModule
import lazyutil.LazyFactory
import seatview.SeatViewProvider

class CoupleComp(
    lifecycleOwner: LifecycleOwner,
    private val coupleEffectView: EffectView,
    private val l: SeatViewProvider
): ViewComponent(lifecycleOwner) {
    /**
     * Built on the first read in getCoupleViewModel, not when the component is constructed.
     */
    private val coupleViewModelLazy = LazyFactory.create {
        CoupleModule.obtainCoupleViewModel(getViewModelStoreOwner())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        coupleEffectView.clear()
        refreshOnMicManager()
    }

    private fun observeCoupleEvents() {
        getCoupleViewModel()?.getCoupleMicEventData()?.observe(getLifecycleOwner()) { event ->
            val type = CoupleType.fromValue(event.coupleType) ?: return@observe
            val applyUid = event.applyUid
            val bindId = event.bindUid
            // Seat lookup and the effect view's location are passed as lambdas, so they run when
            // the effect calls them rather than when the event arrives; bindUid is listed before
            // applyUid in seatUids.
            coupleEffectView.addEffect(CoupleMicEffectData(
                avatar = "",
                width = DensityUtil.dp2px(30f),
                coupleType = type,
                seatUids = listOf(bindId, applyUid),
                findSeatView = {
                    findSeatView(it)
                },
                positionInfo = {
                    ViewLocationUtils.getViewLocation(coupleEffectView)
                }
            ))
        }
    }

    private fun getCoupleViewModel(): CoupleViewModel2? {
        return coupleViewModelLazy.value
    }

    private fun findSeatView(uid: Long): View? {
        return l.getSeatViewByUid(uid)
    }

    private fun refreshOnMicManager() {
        coupleOnMicManager.startCheck()
    }

    override fun onCreate() {
        super.onCreate()
        observeCoupleEvents()
        refreshOnMicManager()
    }
}
