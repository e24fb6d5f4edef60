/*
 * Callback for a tapped award tab, receiving the tab item that was bound.
 */
package com.lanlatix.weparty.game.ralralia.adapter

import ralralia.RalraLiaAwardTabData as RalraLiaAwardTab

interface AwardRankClickListener {
    fun onRankClick(tab: RalraLiaAwardTab)
}
