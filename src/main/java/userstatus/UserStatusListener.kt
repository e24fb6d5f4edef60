/*
 * Callback for receiving user status updates keyed by Long values.
 */
package userstatus

import com.lanlatix.frame.frame.FrameCallback
import java.util.HashMap

interface UserStatusListener: FrameCallback {

    /**
     * 用户状态更新
     */
    fun onUserStatusUpdate(statusMap: HashMap<Long, Int>)
}
