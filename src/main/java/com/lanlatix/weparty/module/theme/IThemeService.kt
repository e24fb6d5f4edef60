/*
 * Describes the theme feature as a chained service: it returns the current theme info and theme
 * list with its version, takes room info, registers update listeners, and gives a ThemeService
 * tied to a ViewModelStoreOwner.
 */
package com.lanlatix.weparty.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.theme.model.CustomThemeLevelConfig
import app.theme.model.ThemeUpdateNotify
import app.theme.service.ThemeService

interface IThemeService: ChainedService<IThemeService> {

    /**
     * 获取主题信息
     */
    fun getThemeInfo(): ThemeInfo?

    /**
     * 设置房间信息
     * @param info 房间信息
     */
    fun setRoomInfo(info: WPRoomInfo?)

    fun getThemeList(): List<CustomThemeLevelConfig>

    fun getThemeVersion(): Long

    fun addListener(notify: ThemeUpdateNotify)

    /**
     * Nullable return, so callers must handle having no ThemeService for the owner.
     */
    fun observeTheme(owner: ViewModelStoreOwner): ThemeService?
}
