/*
 * Lists the game kinds, each with a string resource for its display name.
 */
package com.lanlatix.weparty.module.game.data

import androidx.annotation.StringRes
import com.lanlatix.weparty.R

enum class GameType(@StringRes val resId: Int) {
    TEAM_PK(R.string.game_team_pk),
    MIC_PK(R.string.game_mic_pk)
}
