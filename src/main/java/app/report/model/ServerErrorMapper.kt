/*
 * Turns a ServerError whose serverCode equals the code of ServerCode.NOT_REGISTER into an
 * IdNoExistError. Any other error is returned as is.
 */
package app.report.model

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.profile.data.IdNoExistError

internal object ServerErrorMapper {
    /**
     * Lets Java callers invoke this through the class name instead of INSTANCE.
     */
    @JvmStatic
    fun mapNotRegisteredError(error: ServerError): ServerError {
        return if (error.serverCode == ServerCode.NOT_REGISTER.code) {
            IdNoExistError()
        } else {
            error
        }
    }
}
