/*
 * Manages the chat background choice for the session detail theme screen. The current and custom
 * paths are kept in MessageLocalService rather than in this object. loadThemes rebuilds the whole
 * grid list from those stored paths. updateTheme stores the picked path, publishes it on
 * themeSelectLD and then reloads the list, so the tiles' used flags follow the new choice.
 */
package com.lanlatix.weparty.message.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.level.config.chatBackgroundIds
import app.log.Logger3
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as ExtendedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.weparty.imageselect.util.compressImage
import com.lanlatix.weparty.message.datasource.DiffItem
import com.lanlatix.weparty.message.datasource.ItemDiffCallback
import com.lanlatix.weparty.message.datasource.ThemeInfo as ThemeInfo2
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import kotlinx.coroutines.launch

class SessionDetailThemeViewModel(
    // 选中的主题
    val themeSelectLD: ExtendedLiveData<String> = ExtendedLiveData(),
    // 主题列表
    val themesLD: LiveData<List<DiffItem>> = MutableLiveData()
) : BaseViewModel() {

    /**
     * A null path never equals a non-null stored path, so it is not current.
     */
    fun isCurrentTheme(path: String?): Boolean {
        // 当前主题 和 列表的当前主题 一样
        return MessageLocalService.svipChatBgPath == path
    }

    fun loadThemes() {
        val temp = mutableListOf<DiffItem>()
        // 添加一个按钮
        temp.add(ItemDiffCallback())
        val customPath = MessageLocalService.svipChatBgCustomPath
        // The custom entry is listed only while its file exists on disk. If that file is deleted,
        // the entry drops out on the next load.
        if (customPath.isFileExistsByPath()) {
            temp.add(ThemeInfo2(customPath, isCurrentTheme(customPath)))
        }
        // Built-in backgrounds follow in chatBackgroundIds order. If no entry equals the stored
        // path, none is marked used.
        chatBackgroundIds.forEach {
            temp.add(ThemeInfo2(it, isCurrentTheme(it)))
        }
        // The list is replaced as a whole on each call rather than edited in place.
        themesLD.sendMutable(temp)
    }

    fun updateTheme(path: String) {
        // The branches are checked in order. A built-in id is applied as it is. The current custom
        // path is reselected without compressing it again. Any other path is treated as a newly
        // picked image.
        viewModelScope().launch {
            when {
                chatBackgroundIds.contains(path) -> {
                    // 选中的已有的背景
                    MessageLocalService.svipChatBgPath = path
                    themeSelectLD.sendMutable(path)
                    loadThemes()

                }
                path == MessageLocalService.svipChatBgCustomPath -> {
                    MessageLocalService.svipChatBgPath = path
                    themeSelectLD.sendMutable(path)
                    loadThemes()
                }
                else -> {
                    // 压缩选中的图片
                    val compressResult = compressImage(path, 750, 1660, 1024, 75)
                    // On success, the compressed file becomes both the custom and the current
                    // background. On failure, nothing is stored or published, so the previous
                    // theme stays selected and only an error is logged.
                    if (compressResult is Result2.Success) {
                        // 保存到本地
                        val compressPath = compressResult.data.path
                        // Both keys are set so the next loadThemes lists this file as the custom
                        // entry and marks it as used.
                        MessageLocalService.svipChatBgCustomPath = compressPath
                        MessageLocalService.svipChatBgPath = compressPath
                        themeSelectLD.sendMutable(compressPath)
                        loadThemes()
                    } else if (compressResult is Result2.Failure) {
                        Logger3.e("SessionDetailThemeViewModel", "compress image falied")
                    }
                }
            }
        }
    }
}
