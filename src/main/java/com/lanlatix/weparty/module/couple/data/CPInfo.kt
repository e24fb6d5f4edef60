package com.lanlatix.weparty.module.couple.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The couple and wedding time a chat's proposal or invitation hands to the invitation card screen
 * (/couple_invitation_card, extra invitation_card_user_info), which checks them against the server's.
 */
@Parcelize
data class CPInfo(
    val cpId1: Long,
    val cpId2: Long,
    val weddingTime: Long
) : Parcelable
