/*
 * Holds a list of medal selection states, the selected one (null when nothing is selected) and a
 * selected position.
 */
package com.lanlatix.weparty.medal.viewmodel

import medal.item.MedalSelectionState

data class MedalDetailResult(
    val selectMedal: MedalSelectionState?,
    val selectPosition: Int,
    val itemList: List<MedalSelectionState>
)
