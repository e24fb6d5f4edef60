/*
 * Groups the network client and the OSS storage client with an event recorder that takes an event
 * name and a string bundle.
 */
package app.log

import com.lanlatix.frame.network.INetworkService
import com.lanlatix.frame.oss.OssService

interface FrameServices {
    /**
     * network service
     */
    val networkClient: INetworkService
    /**
     *  oss service
     */
    val storageClient: OssService
    /**
     * event report
     */
    fun recordEvent(event: String, bundle: String)
}
