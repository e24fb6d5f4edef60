package session.livedata

import app.room.notify.GlobalCalveTorNotify
import com.lanlatix.frame.mvvm.livedata.PendingLiveData

/**
 *Description: Room服务变化
 */
interface SessionLiveDataOwner {

    /**
     * Session 变化监听
     */
    val sessionLiveData: PendingLiveData<GlobalCalveTorNotify>
}
