package com.lanlatix.weparty.module.couple.data

/**
 * A tile of the love house theme panel: a theme (ThemeInfo) or the add-theme tile (AddThemeItem).
 */
interface ThemeItem
