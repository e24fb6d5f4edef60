package app.follow

import com.lanlatix.weparty.module.follow.data.FollowBeBlack
import com.lanlatix.weparty.module.network.data.ServerCode
import app.common.data.ServerError

/**
 * Turns a server error carrying the "followed user has blocked you" code into [FollowBeBlack];
 * any other error is returned unchanged.
 */
internal fun mapFollowError(error: ServerError): ServerError {
    // Matching is by code only, so the original error's message and other fields are dropped.
    return if (error.serverCode == ServerCode.FOLLOW_BE_BLACK.code) {
        FollowBeBlack()
    } else {
        error
    }
}
