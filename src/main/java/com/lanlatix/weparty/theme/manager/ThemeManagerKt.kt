/*
 * Creates the shared ThemeManager2 once, on first access, through a synchronized lazy.
 */
package com.lanlatix.weparty.theme.manager

internal val themeManager: ThemeManager2 by lazy { createThemeManager() }
