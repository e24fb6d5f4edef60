/*
 * Holds the heading text that TopContributionTitleViewBinder shows.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

data class TopContributionTitle(val title: String)
