/*
 * Receives a tap on an existing theme, or on the add-theme entry.
 */
package app.couple.callback

import com.lanlatix.weparty.module.couple.data.ThemeInfo

interface ThemeSelectCallback {
    fun onThemeClick(themeInfo: ThemeInfo)
    fun onAddThemeClick()
}
