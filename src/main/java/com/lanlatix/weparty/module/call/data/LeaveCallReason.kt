package com.lanlatix.weparty.module.call.data

/**
 * Why a 1:1 voice call is left: the user hung up, or another room or call takes the media.
 */
enum class LeaveCallReason {
    INITIATIVE,
    ENTER_OTHER_MEDIA,
}
