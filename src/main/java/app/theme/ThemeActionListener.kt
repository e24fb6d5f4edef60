/*
 * Callbacks raised by a theme UI; three of them pass the ThemeInfo acted on, while onAddThemeClick
 * takes no argument.
 */
package app.theme

import com.lanlatix.weparty.module.theme.data.ThemeInfo

interface ThemeActionListener {

    fun onThemeClick(themeInfo: ThemeInfo)

    fun onThemePreviewClick(themeInfo: ThemeInfo)

    fun onDeleteThemeClick(themeInfo: ThemeInfo)

    fun onAddThemeClick()
}
