/*
 * Carries one user's rank and diamond total from a mic charm PK result, parcelable.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class MicCharmPKResult(
    val rank: Int,
    val user: UserInfo,
    val diamonds: Long
) : Parcelable
