package com.lanlatix.weparty.couple.data

enum class LoveHouseType(val status: Int) {
    NoCouplePartner(-1),
    HasCouplePartner(0),
    Proposed(1),
    IsMarried(2),
    Reject(3),
    Marrying(4),
    AfterMarried(5),
    TimeLimit(6);

    companion object {
        @JvmStatic
        fun isMarryStatus(status: Int): Boolean {
            return status == IsMarried.status ||
                status == Marrying.status ||
                status == AfterMarried.status
        }

        // A couple partner is there: the couple stands, or it is married (being married, married,
        // after the wedding).
        @JvmStatic
        fun isCoupleStatus(status: Int): Boolean {
            return status == HasCouplePartner.status || isMarryStatus(status)
        }
    }
}
