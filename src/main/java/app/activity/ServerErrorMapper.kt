/*
 * Translates a server error into a more specific feature or activity error based on its server
 * code, and returns any other error unchanged.
 */
package app.activity

import com.lanlatix.weparty.error.CommonFunctionNoOpenError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.operation.constant.ActivityCanNotStartCpNoGroupError
import com.lanlatix.weparty.operation.constant.ActivityCanNotStartCpNoSignupError
import com.lanlatix.weparty.operation.constant.ActivityNoStartError
import app.common.data.ServerError

/**
 * Only serverCode is compared, so an error carrying ServerCode.ACTIVITY_NOT_START.code becomes a
 * new ActivityNoStartError, while an unlisted code returns the same instance passed in.
 */
fun mapServerError(error: ServerError): ServerError {
    return when (error.serverCode) {
        ServerCode.UN_CONFIG.code -> CommonFunctionNoOpenError()
        ServerCode.ACTIVITY_NOT_START.code -> ActivityNoStartError()
        ServerCode.ACTIVITY_CANNOT_START_AS_NO_CP_GROUP.code -> ActivityCanNotStartCpNoGroupError()
        ServerCode.ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP.code -> ActivityCanNotStartCpNoSignupError()
        else -> error
    }
}
