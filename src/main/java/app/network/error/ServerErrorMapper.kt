/*
 * Maps a ServerError whose code is ServerCode.NOT_REGISTER to a new IdNoExistError and returns any
 * other error as given.
 */
package app.network.error

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.zalrirel.data.IdNoExistError

object ServerErrorMapper {

    fun mapError(error: ServerError): ServerError {
        return when (error.serverCode) {
            ServerCode.NOT_REGISTER.code -> IdNoExistError()
            else -> error
        }
    }
}
