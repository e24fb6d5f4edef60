package app.anchor.listener

import com.lanlatix.frame.frame.FrameCallback
import app.anchor.data.AnchorMessage

interface ErrorListener : FrameCallback {
    /**
     * Gets the message whose handling failed, not the error itself.
     */
    fun onError(anchorMessage: AnchorMessage)
}
