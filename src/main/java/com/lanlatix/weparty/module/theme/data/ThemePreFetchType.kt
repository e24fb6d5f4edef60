package com.lanlatix.weparty.module.theme.data

/**
 * Which themes ThemeService.preFetchTheme downloads ahead: every theme or the first page only.
 */
enum class ThemePreFetchType {
    ALL,
    FIRST_PAGE
}
