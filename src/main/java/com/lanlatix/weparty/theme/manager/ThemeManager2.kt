/*
 * Declares the room theme manager contract as a frame component bound to RoomThemeView. It
 * fetches, queries, checks and downloads themes through suspend calls that return Result2, and it
 * tracks the current room theme and its update listeners.
 */
package com.lanlatix.weparty.theme.manager

import app.common.data.Result2
import themeview.RoomThemeView
import app.theme.model.CustomThemeLevelConfig
import app.theme.model.ThemeUpdateNotify
import com.lanlatix.frame.frame.IFrame as FrameComponent
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.room.data.WPRoomInfo

/**
 * Description: 房间主题管理器
 */
internal interface ThemeManager2 : FrameComponent<RoomThemeView> {

    /**
     * The result payload is typed Any, so callers get no typed theme back from this call.
     */
    suspend fun fetchThemeById(id:Long):Result2<Any>

    /**
     * 获取当前主题
     */
    fun getCurrentTheme():ThemeInfo?

    fun setRoomTheme(info: WPRoomInfo?)

    fun getThemeList():List<CustomThemeLevelConfig>

    fun getThemeCost():Long

    fun addThemeListener(notify:ThemeUpdateNotify)

    fun preFetchThemes(type: ThemePreFetchType?)

    /**
     * 检查主题是否可用
     * @param themeInfo 主题信息
     */
    suspend fun checkThemeUsable(themeInfo: ThemeInfo): Result2<Boolean>

    /**
     * 查询主题列表
     * @return 主题列表
     */
    suspend fun queryThemes(keyword: String, sort: String, refresh: Boolean?): Result2<List<ThemeInfo>>

    /**
     * Takes a cover or video address and yields the downloaded file as a WeFile.
     */
    suspend fun downloadThemeFile(themeCoverOrVideo: String): Result2<WeFile>
}
