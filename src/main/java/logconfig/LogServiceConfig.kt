package logconfig

import app.log.FrameServices
import app.log.Logger3
import com.lanlatix.frame.network.INetworkService
import com.lanlatix.frame.oss.OssService
import com.lanlatix.weparty.App

/**
 * What the log service and the logger use from the app: its network client (the server's
 * log-upload requests), its object storage (the uploaded log files), and its event record (the log).
 */
class LogServiceConfig : FrameServices {
    override val networkClient: INetworkService get() = App.instance.networkService

    override val storageClient: OssService get() = App.instance.ossService

    override fun recordEvent(event: String, bundle: String) {
        Logger3.i("tag_log_service", "$event $bundle")
    }
}
