package com.lanlatix.weparty.module.store.data

/**
 * The Ludo skin goods whose resources the store downloads: dice, chess pieces and the board theme.
 */
enum class LudoSkinGoodType {
    LUDO_DICE,
    LUDO_CHESS,
    LUDO_THEME
}
