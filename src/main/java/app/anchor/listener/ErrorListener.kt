/*
 * Callback contract that receives the anchor message tied to an error.
 */
package app.anchor.listener

import com.lanlatix.frame.frame.FrameCallback
import anchor.AnchorMessage

interface ErrorListener : FrameCallback {
    fun onError(anchorMessage: AnchorMessage)
}
