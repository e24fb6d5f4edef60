package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * Whether the signed-in user has the lady privilege (user/checkLadyPrivilege).
 */
data class LadyPrivilege(
    @SerializedName("canChange") val canChange: Boolean = false,
)
