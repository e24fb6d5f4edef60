/*
 * Declares theme operations: applying and deleting themes, listing remote, cached or local themes,
 * fetching theme files and config, and prefetching resources. Every call but preFetchTheme returns
 * LiveData whose value may be null.
 */
package app.theme.service

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemePreFetchType
import com.lanlatix.weparty.module.theme.data.ThemeResource

/**
 * Most results come wrapped in Result2, but getLocalThemes and getThemeConfig deliver plain
 * values, so their observers have no Result2 wrapper to unpack.
 */
interface ThemeService {

    /**
     * 应用某个皮肤
     */
    fun applyTheme(themeInfo: ThemeInfo): LiveData<Result2<Any>?>

    /**
     * 获取皮肤列表
     */
    fun getThemeList(type: String, isSetting: Boolean?): LiveData<Result2<List<ThemeInfo>>?>

    /**
     * 获取本地皮肤列表
     */
    fun getLocalThemes(): LiveData<List<ThemeInfo>?>

    /**
     * 删除皮肤
     */
    fun deleteTheme(themeId: Long): LiveData<Result2<Any>?>

    /**
     * 获取皮肤文件
     */
    fun getThemeFile(fileUrl: String): LiveData<Result2<WeFile>?>

    /**
     * 下载资源
     */
    fun preFetchTheme(preFetchType: ThemePreFetchType?)

    /**
     * 获取皮肤列表
     */
    fun getThemeListCached(type: String, forceRefresh: Boolean?): LiveData<Result2<List<ThemeInfo>>?>

    /**
     * 获取皮肤配置
     */
    fun getThemeConfig(): LiveData<ThemeResource?>
}
