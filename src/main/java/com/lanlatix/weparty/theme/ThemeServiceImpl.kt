/*
 * Exposes the theme module through IThemeService by forwarding each call to the lazily created
 * shared themeManager, so every caller works with the same theme state and listeners. The one
 * exception is observeTheme, which instead hands back a ThemeViewModel scoped to the given owner.
 */
package com.lanlatix.weparty.theme

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.theme.model.CustomThemeLevelConfig
import app.theme.model.ThemeUpdateNotify
import app.theme.service.ThemeService
import com.lanlatix.weparty.module.theme.IThemeService
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.theme.manager.themeManager
import com.lanlatix.weparty.theme.viewmodel.ThemeViewModel
import com.lanlatix.weparty.theme.viewmodel.ThemeViewModelFactory

class ThemeServiceImpl : IThemeService {

    override val impl: IThemeService get() = this

    override fun getThemeInfo(): ThemeInfo? {
        return themeManager.getCurrentTheme()
    }

    override fun setRoomInfo(info: WPRoomInfo?) {
        themeManager.setRoomTheme(info)
    }

    override fun getThemeList(): List<CustomThemeLevelConfig> {
        return themeManager.getThemeList()
    }

    override fun getThemeVersion(): Long {
        return themeManager.getThemeCost()
    }

    override fun addListener(notify: ThemeUpdateNotify) {
        themeManager.addThemeListener(notify)
    }

	/**
	 * ViewModelProvider keeps one instance per owner store, so repeated calls with the same owner
	 * return the same ThemeViewModel. The factory runs only when none exists yet.
	 */
	override fun observeTheme(owner: ViewModelStoreOwner): ThemeService {
		return ViewModelProvider(
			owner, ThemeViewModelFactory()
		).get(ThemeViewModel::class.java)
	}
}
