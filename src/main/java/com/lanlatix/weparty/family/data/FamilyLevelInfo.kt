package com.lanlatix.weparty.family.data

import com.google.gson.annotations.SerializedName

/**
 * The family's progress in its level this month (FamilyInfo.familyLevelInfo): its score and the
 * score the next level needs; the family task card shows score/nextScore as a bar.
 */
data class FamilyLevelInfo(
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("nextScore")
    val nextScore: Int = 0,
)
