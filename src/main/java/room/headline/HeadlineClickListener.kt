/*
 * Callback for headline right-button clicks, with optional event and data.
 */
package room.headline

import android.os.Bundle
import com.lanlatix.weparty.module.room.data.RoomNotifyType

interface HeadlineClickListener {
    fun onHeadlineRightBtnClick(event: RoomNotifyType? = null, data: Bundle? = null)
}
