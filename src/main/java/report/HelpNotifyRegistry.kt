package report

import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.zalrirel.data.UserReqHelpNotify

/**
 * 举报消息通知注册器
 */
interface HelpNotifyRegistry: ActivityLifecycleListener<HelpNotifyRegistry.HelpNotifyListener> {
    /**
     * 举报消息通知监听器
     */
    interface HelpNotifyListener: FrameCallback {

        /**
         * 收到举报消息通知
         */
        fun onHelpNotify(notify: UserReqHelpNotify)
    }
}
