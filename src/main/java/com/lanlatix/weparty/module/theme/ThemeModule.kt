package com.lanlatix.weparty.module.theme

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.theme.model.CustomThemeLevelConfig
import app.theme.model.ThemeUpdateNotify
import app.theme.service.ThemeService

object ThemeModule: BaseDynamicModule<IThemeService>(IThemeService::class), IThemeService {

    override fun getFeatureName(): String = "theme"

    /**
     * Fallback used when no real implementation is available: every query yields null, an empty
     * list or version 0, and setters and listeners are ignored.
     */
    override fun createImpl(): IThemeService {
        return object : IThemeService {
            override fun getImpl(): IThemeService? = null

            override fun getThemeInfo(): ThemeInfo? = null
            override fun setRoomInfo(info: WPRoomInfo?) {}
            override fun getThemeList(): List<CustomThemeLevelConfig> = emptyList()
            override fun getThemeVersion(): Long = 0L
            override fun addListener(notify: ThemeUpdateNotify) {}
            override fun observeTheme(owner: o0O0ooO_2): ThemeService? = null
        }
    }

    /**
     * Unlike the other members, this does not call requestInstall first; it only reads from
     * whatever getImpl returns.
     */
    override fun getThemeInfo(): ThemeInfo? {
        return getImpl().getThemeInfo()
    }

    override fun setRoomInfo(info: WPRoomInfo?) {
        // Install is requested before delegating, but the call still goes to the current getImpl
        // result, which may be the fallback above.
        requestInstall()
        getImpl().setRoomInfo(info)
    }

    override fun getThemeList(): List<CustomThemeLevelConfig> {
        requestInstall()
        return getImpl().getThemeList()
    }

    override fun getThemeVersion(): Long {
        requestInstall()
        return getImpl().getThemeVersion()
    }

    override fun addListener(notify: ThemeUpdateNotify) {
        requestInstall()
        getImpl().addListener(notify)
    }

    override fun observeTheme(owner: o0O0ooO_2): ThemeService? {
        requestInstall()
        return getImpl().observeTheme(owner)
    }
}
