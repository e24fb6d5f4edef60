package com.lanlatix.weparty.module.family.data

/**
 * The parts of a family's detail that a family info request asks for (its attrs list).
 */
enum class FamilyAttr(val attr: Int) {
    BASIC(1),
    MEMBER_NUM(2),
    MEDAL(3),
    FRIEND(4),
    LEVEL(5),
    LAST_SEASON_RANKING(6)
}
