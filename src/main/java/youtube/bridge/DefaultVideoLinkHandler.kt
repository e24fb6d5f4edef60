package youtube.bridge

import com.lanlatix.weparty.youtube.view.PlayerCallback

/**
 * Base PlayerCallback whose onVideoLink does nothing unless a subclass overrides it.
 */
open class DefaultVideoLinkHandler: PlayerCallback {
    open fun onVideoLink(link: String) {
    }
}
