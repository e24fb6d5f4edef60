package app.log

import com.lanlatix.frame.network.PushNotification
import com.lanlatix.frame.oss.OssService

/**
 * Gives access to the frame's push, storage and event reporting clients.
 */
interface FrameServices {
    /**
     * network service
     */
    fun getNetworkClient(): PushNotification
    /**
     *  oss service
     */
    fun getStorageClient(): OssService
    /**
     * event report
     */
    fun recordEvent(event: String, bundle: String)
}
