/*
 * Exposes the "theme" dynamic feature through one singleton that is itself an IThemeService and
 * forwards every call to impl. The base class is built from IThemeService::class and gets a
 * fallback from createImpl whose members do nothing or return null, an empty list or 0. Each
 * forwarding method except getThemeInfo calls requestInstall before it delegates.
 */
package com.lanlatix.weparty.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.theme.model.CustomThemeLevelConfig
import app.theme.model.ThemeUpdateNotify
import app.theme.service.ThemeService

object ThemeModule: BaseDynamicModule<IThemeService>(IThemeService::class), IThemeService {

    override val featureName: String get() = "theme"

    /**
     * The returned object's own impl is null, so the chain ends here; its getThemeList gives
     * emptyList() and its getThemeVersion gives 0L.
     */
    override fun createImpl(): IThemeService {
        return object : IThemeService {
            override val impl: IThemeService? get() = null

            override fun getThemeInfo(): ThemeInfo? = null
            override fun setRoomInfo(info: WPRoomInfo?) {}
            override fun getThemeList(): List<CustomThemeLevelConfig> = emptyList()
            override fun getThemeVersion(): Long = 0L
            override fun addListener(notify: ThemeUpdateNotify) {}
            override fun observeTheme(owner: ViewModelStoreOwner): ThemeService? = null
        }
    }

    /**
     * Unlike the other forwarding methods, this one reads impl directly without calling
     * requestInstall first.
     */
    override fun getThemeInfo(): ThemeInfo? {
        return impl.getThemeInfo()
    }

    override fun setRoomInfo(info: WPRoomInfo?) {
        requestInstall()
        impl.setRoomInfo(info)
    }

    override fun getThemeList(): List<CustomThemeLevelConfig> {
        requestInstall()
        return impl.getThemeList()
    }

    override fun getThemeVersion(): Long {
        requestInstall()
        return impl.getThemeVersion()
    }

    override fun addListener(notify: ThemeUpdateNotify) {
        requestInstall()
        impl.addListener(notify)
    }

    override fun observeTheme(owner: ViewModelStoreOwner): ThemeService? {
        requestInstall()
        return impl.observeTheme(owner)
    }
}
