package com.lanlatix.weparty.module.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * The answer of the mic-grab entrance switch (match/mic_grab/switch): whether this client version
 * shows the mic-grab game. Null counts as hidden.
 */
class EldeViaEntranceRes(
    @SerializedName("show") val show: Boolean? = null
)
