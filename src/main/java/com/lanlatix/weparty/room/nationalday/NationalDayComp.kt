/*
 * Turns each pending notification from a view model supplied by OperationModule into a
 * DalsaFenEffect on the gift effect layer. The observer in onCreate passes each notification to
 * handleDalsaFen, which downloads the notification's resource and queues the effect once the file
 * arrives. The device view model's mic state is passed in as isMuted.
 */
package com.lanlatix.weparty.room.nationalday

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.nationalday.effect.DalsaFenEffect
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.notify.DalsaFenNotify
import app.common.data.lazyUnsynchronized

class NationalDayComp(
    lifecycleOwner: LifecycleOwner,
    val dynamicLayers: DynamicLayers<*, *>
) : BaseRoomComp(lifecycleOwner) {

    /**
     * Created on first use and bound to the gift effect view id within dynamicLayers.
     */
    val giftEffectView: IDynamicView<EffectView> by lazyUnsynchronized {
        object : IDynamicView<EffectView>(dynamicLayers, R.id.id_chat_room_gift_effect_view) {}
    }

    private val downloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Activity-scoped, so mic state is shared with other components of the same activity.
     */
    private val deviceViewModel by activityViewModels<RoomDeviceViewModel> {
        RoomViewModelFactory()
    }

    // Downloads the flag-raising effect and plays it on the gift effect layer.
    fun handleDalsaFen(notify: DalsaFenNotify) {
        downloadViewModel.downloadResource(notify.dynamicUrl).observe(viewLifecycleOwner, Observer { effectFile ->
            effectFile?.use()?.let {
                giftEffectView.withView { effectView ->
                    val effect = DalsaFenEffect(
                        path = it, isMuted = deviceViewModel.isMicOn(), notify = notify
                    )
                    effectView.enqueue(effect)
                }
            }
        })
    }

    val nationalDayViewModel by lazyUnsynchronized {
        OperationModule.getNewUserGiftViewModel(viewModelStoreOwner)
    }

    override fun onCreate() {
        super.onCreate()
        // The view model may be null, so the observer is then never registered.
        nationalDayViewModel?.getConfigStateLiveData()?.observePending(viewLifecycleOwner, Observer { notify ->
            handleDalsaFen(notify)
        })
    }
}
