package room.headline

import app.room.notify.GlobalCalveTorNotify
import com.lanlatix.frame.frame.FrameCallback

/**
 *Description: Room服务变化
 */
interface SessionListener : FrameCallback {

    /**
     *  房间服务状态更新
     */
    fun onSessionUpdate(notify: GlobalCalveTorNotify)
}
