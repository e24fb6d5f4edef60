package com.lanlatix.weparty.room.attr.data

/**
 * Holds the activity result code and the message, which is null unless the code was RESULT_OK.
 */
data class WelcomeMsgSettingResult(
    val resultCode: Int,
    val msg: String?
)
