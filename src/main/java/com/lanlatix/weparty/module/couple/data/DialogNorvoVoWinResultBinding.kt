package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Body of user/inviteCpList: the inviting user and, when searching, the typed short id or name of
 * the user to invite (null lists the inviter's friends).
 */
@Keep
data class DialogNorvoVoWinResultBinding(
    @SerializedName("fromUid")
    val fromUid: Long,
    @GsonNullable
    @SerializedName("toUid")
    val toUid: String? = null
)
