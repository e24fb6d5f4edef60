package com.lanlatix.weparty.module.couple.data

/**
 * The add-theme tile, always first on the love house theme panel.
 */
class AddThemeItem : ThemeItem
