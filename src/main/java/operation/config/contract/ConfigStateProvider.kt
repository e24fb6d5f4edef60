package operation.config.contract

import app.room.notify.DalsaFenNotify
import com.lanlatix.frame.mvvm.livedata.PendingLiveData

interface ConfigStateProvider {
    /**
     * Exposes config state changes to observers as DalsaFenNotify values.
     */
    fun getConfigStateLiveData(): PendingLiveData<DalsaFenNotify>
}
