/*
 * Callbacks from the theme grid tiles to the screen that hosts them.
 */
package com.lanlatix.weparty.message.theme

import com.lanlatix.weparty.message.datasource.ThemeInfo as ThemeInfo2

interface ThemeListener {
    fun onThemeClick(item: ThemeInfo2)

    fun onAddThemeClick()
}
