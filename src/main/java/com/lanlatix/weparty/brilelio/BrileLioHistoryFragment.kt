package com.lanlatix.weparty.brilelio

import androidx.fragment.app.Fragment

/**
 * The pages of the guard treasure's history and intro dialog (BrileLioHistoryIntroDialog), written
 * from its caller: the history page is the user's guard records (TreasureHistoryFragment, whose
 * history view model is the dialog's), the intro page the game's web intro (TreasureIntroFragment).
 */
class BrileLioHistoryFragment private constructor() {
    companion object {
        const val PAGE_HISTORY = 0
        const val PAGE_INTRO = 1

        fun create(page: Int): Fragment = when (page) {
            PAGE_INTRO -> TreasureIntroFragment()
            else -> TreasureHistoryFragment()
        }
    }
}
