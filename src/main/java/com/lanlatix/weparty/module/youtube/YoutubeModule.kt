package com.lanlatix.weparty.module.youtube

import androidx.lifecycle.ViewModelStoreOwner
import app.badge.BadgeSource
import app.base.Marker
import com.lanlatix.frame.aab.BaseDynamicModule

/**
 * 视频房模块. The callers reach some calls under other names; those forward to the service's
 * calls below.
 */
object YoutubeModule : BaseDynamicModule<IYoutubeService>(IYoutubeService::class), IYoutubeService {
    override val featureName: String get() = "youtube"

    /** Fallback used until the module is loaded: the entrance is off, it has no badge and there is no player. */
    override fun emptyService() = object : IYoutubeService {
        override val impl: IYoutubeService? get() = null
        override fun getProgress(): Int = 0
        override fun getBadgeSource(viewModelStoreOwner: ViewModelStoreOwner): BadgeSource? = null
        override fun createFragment(id: Long, canControl: Boolean): Marker = error("youtube module not loaded")
        override fun getEntranceState(entranceLevel: Int): Int = 1
        override fun clearConfig() {}
    }

    override fun getProgress() = impl.getProgress()
    override fun getBadgeSource(viewModelStoreOwner: ViewModelStoreOwner) = impl.getBadgeSource(viewModelStoreOwner)
    override fun createFragment(id: Long, canControl: Boolean) = impl.createFragment(id, canControl)
    override fun getEntranceState(entranceLevel: Int) = impl.getEntranceState(entranceLevel)
    override fun clearConfig() = impl.clearConfig()

    fun getLevelLimit() = getProgress()
    fun videoRoomType(ownerLevel: Int) = getEntranceState(ownerLevel)
    fun checkVideoRoomLevel(ownerLevel: Int) = getEntranceState(ownerLevel)
    fun createVideoRoomViewModel(owner: ViewModelStoreOwner) = getBadgeSource(owner)
    fun getVideoPlayerFragment(roomId: Long, canControl: Boolean) = createFragment(roomId, canControl)
    fun onLogout() = clearConfig()
}
