/*
 * A list item carrying an optional title, which is null when none is given.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

data class RewardTitleItem(
    val title: String? = null,
) : RocketViewItem()
