package com.lanlatix.weparty.operation.data

/**
 * Activity sub-URI constants, each paired with its string URI value.
 */
enum class ActivitySubUri(val uri: String) {
    ACTIVITY_FLASH_SCREEN_NOTIFY("URI_ACTIVITY_FLASH_SCREEN_NOTIFY")
}
