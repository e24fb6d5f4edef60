/*
 * Callback contract, extending FrameCallback, for receiving refreshed decoration maps.
 */
package app.profile

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

interface DecorUpdateListener : FrameCallback {

    /**
     * Under each Long key, every DecorType maps to one DecorItem.
     */
    fun onDecorListUpdated(decorMap: Map<Long, Map<DecorType, DecorItem>>)

}
