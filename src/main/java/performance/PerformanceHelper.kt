package performance

import com.lanlatix.frame.util.isLowEndDevice

/**
 * How much the device can take: a low-end device (little memory) gets the lighter mode, in which
 * pages and rooms drop heavy effects such as video themes.
 */
object PerformanceHelper {

    fun isLowDevice(): Boolean = isLowEndDevice()

    /** The lighter mode is on for low-end devices; H5 pages read it through the JS bridge. */
    fun isPerformanceEnabled(): Boolean = isLowDevice()

    object Device {
        fun isVideoSupported(): Boolean = !isLowDevice()
    }
}
