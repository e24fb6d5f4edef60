package com.lanlatix.weparty.module.couple.data

/**
 * One couple on the ferris wheel (activity/getCpFerrisWheel), as the couple API names it; the
 * weekly page names the same entry CoupleRankUser.
 */
typealias CpFerrisWheelItem = CoupleRankUser
