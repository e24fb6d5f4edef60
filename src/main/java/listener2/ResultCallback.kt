/*
 * Callback contract extending FrameCallback with one onResult that receives a CPActivityInfo.
 */
package listener2

import com.lanlatix.frame.frame.FrameCallback
import operation.roomactivity.data.CPActivityInfo

interface ResultCallback : FrameCallback {
    fun onResult(activityInfo: CPActivityInfo)
}
