package com.lanlatix.weparty.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import app.badge.BadgeSource
import app.base.Marker
import com.lanlatix.frame.aab.ChainedService

/**
 * 视频房模块接口: the video room's player, its level limit and its config.
 */
interface IYoutubeService : ChainedService<IYoutubeService> {
    /** The owner level a video room needs. */
    fun getProgress(): Int

    /** The video room entry's badge; null while the module is not loaded (the room type sheet then shows none). */
    fun getBadgeSource(viewModelStoreOwner: ViewModelStoreOwner): BadgeSource?

    /** The video player page of room [id]. */
    fun createFragment(id: Long, canControl: Boolean): Marker

    /** 1: the video room entrance is off, 2: owner level [entranceLevel] is below the limit, 0: open. */
    fun getEntranceState(entranceLevel: Int): Int

    fun clearConfig()
}
