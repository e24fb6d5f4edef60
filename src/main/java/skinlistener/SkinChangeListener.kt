package skinlistener

import com.lanlatix.frame.frame.FrameCallback

/**
 * Told when the applied skin's resources and colour style have been published.
 */
interface SkinChangeListener : FrameCallback {
    fun onSkinChanged()
}
