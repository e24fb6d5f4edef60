package youtube.bridge

import com.lanlatix.weparty.youtube.view.PlayerCallback

/**
 * No-op base, so subclasses override only the callbacks they need.
 */
open class DefaultVideoLinkHandler: PlayerCallback {
    override fun onVideoLink(link: String) {
    }
}
