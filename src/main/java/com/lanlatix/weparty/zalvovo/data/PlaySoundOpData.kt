package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * 播放音效: the game asks the app to play one of its sounds; soundType is a SoundType.type, loop
 * the sound player's loop count (0 plays once).
 */
data class PlaySoundOpData(
    @SerializedName("sound_name")
    val soundName: String = "",
    @SerializedName("sound_type")
    val soundType: Int = 0,
    @SerializedName("loop")
    val loop: Int = 0,
) : GameToNativeOpData()
