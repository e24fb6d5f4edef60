/*
 * Maps a generic server error to a theme-specific error by its server code. Other errors fall back
 * to an image-upload error or are returned unchanged.
 */
package app.theme.data

import app.common.data.ServerError
import com.lanlatix.frame.oss.data.OSSUploadError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.theme.data.AddThemeCountLimitError
import com.lanlatix.weparty.theme.data.AddThemeInvalidUserError
import com.lanlatix.weparty.theme.data.AddThemeLevelLimitError
import com.lanlatix.weparty.theme.data.AddThemeTimeLimitError
import com.lanlatix.weparty.theme.data.ImageUploadError

fun convert(error : ServerError) : ServerError {
    // Each matched code yields a new error built with no arguments, so fields of the incoming
    // error are not carried over.
    return when (error.serverCode) {
        ServerCode.INVALID_UID.code -> {
            AddThemeInvalidUserError()
        }
        ServerCode.OP_COUNT_LIMIT.code -> {
            AddThemeCountLimitError()
        }
        ServerCode.NO_PERMISSION.code -> {
            AddThemeLevelLimitError()
        }
        ServerCode.ADD_THEME_TIME_LIMIT.code -> {
            AddThemeTimeLimitError()
        }
        else -> {
            // Unlisted codes keep their original error, except an OSSUploadError, which becomes
            // ImageUploadError.
            if (error is OSSUploadError) ImageUploadError() else error
        }
    }
}
