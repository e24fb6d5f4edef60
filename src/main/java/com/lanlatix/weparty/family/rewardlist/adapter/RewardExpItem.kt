/*
 * Carries an experience amount for RewardExpViewBinder to display.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

class RewardExpItem(val exp: Int)
