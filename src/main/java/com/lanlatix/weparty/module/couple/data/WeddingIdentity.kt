package com.lanlatix.weparty.module.couple.data

/**
 * The wedding role of a wedding-room seat, by its type: NORMAL shows no role label.
 */
enum class WeddingIdentity(val type: Int) {
    NORMAL(0),
    GROOM(1),
    BRIDE(2),
    MC(3),
    PARTNER_GROOMS_MAN(4),
    PARTNER_BRIDES_MAID(5)
}
