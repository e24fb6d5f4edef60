/*
 * Relays room events of type FLAG_RAISING to observers through a pending live data. The listener
 * is registered with RoomModule on construction and removed in onCleared, so events stop once the
 * view model is cleared. Each valid payload is emitted through getConfigStateLiveData, which
 * returns the single private flagLiveData.
 */
package dalsafen

import app.room.notify.DalsaFenNotify
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.weparty.module.room.RoomModule
import operation.config.contract.ConfigStateProvider

class DalsaFenViewModel : BaseViewModel(), ConfigStateProvider {

    private val flagLiveData: PendingLiveData<DalsaFenNotify> = MutablePendingLiveData()

    private val dalsaFenListener = object : TypedMessage<DalsaFenNotify>() {
        override fun getMessageType(): String = "FLAG_RAISING"

        override fun dispatch(data: DalsaFenNotify) {
            getConfigStateLiveData().emit(data, false)
        }

        override fun isValid(data: DalsaFenNotify?): Boolean {
            return data != null
        }
    }

    init {
        RoomModule.addEventListener(dalsaFenListener)
    }

    override fun getConfigStateLiveData(): PendingLiveData<DalsaFenNotify> {
        return flagLiveData
    }

    /**
     * Unregistering here keeps RoomModule from holding this listener, and through it this view
     * model, after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        RoomModule.removeEventListener(dalsaFenListener)
    }
}
