/*
 * Implements IYoutubeService by delegating entrance checks to youtubeConfigManager, badge data to
 * a YoutubeViewModel2 and config reset to PlayerConfigManager.
 */
package com.lanlatix.weparty.youtube

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.badge.BadgeSource
import app.base.Marker
import app.youtube.player.PlayerConfigManager
import com.lanlatix.weparty.module.youtube.IYoutubeService
import com.lanlatix.weparty.youtube.viewmodel.YoutubeViewModel2

class YoutubeServiceImpl : IYoutubeService {

    override val impl: IYoutubeService get() = this

    override fun getProgress(): Int {
        // Returns the user level limit kept by the config manager.
        return youtubeConfigManager.getProgress()
    }

    override fun getBadgeSource(viewModelStoreOwner: ViewModelStoreOwner): BadgeSource {
        // ViewModelProvider returns the same YoutubeViewModel2 for repeated calls with one owner.
        return ViewModelProvider(viewModelStoreOwner).get(YoutubeViewModel2::class.java)
    }

    override fun createFragment(id: Long, canControl: Boolean): Marker {
        return YoutubeFragment()
    }

    // 1: entrance disabled, 2: level below the limit, 0: entrance available
    override fun getEntranceState(entranceLevel: Int): Int {
        if (!youtubeConfigManager.isPlaying()) {
            return 1
        }
        // With a limit of 10, level 7 gives 2 and level 10 gives 0. The disabled check comes
        // first, so it wins at any level.
        if (entranceLevel < youtubeConfigManager.getProgress()) {
            return 2
        }
        return 0
    }

    override fun clearConfig() {
        PlayerConfigManager.clearConfig()
    }
}
