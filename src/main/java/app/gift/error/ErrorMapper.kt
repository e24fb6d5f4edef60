/*
 * Turns a gift server error with the GIFT_GOOD_ID_OCCUPY code into a new IdOccupyError; any other
 * error comes back as the same object.
 */
package app.gift.error

import app.common.data.ServerError
import com.lanlatix.weparty.module.backpack.data.IdOccupyError
import com.lanlatix.weparty.module.network.data.ServerCode

object ErrorMapper {
    fun mapGiftError(error: ServerError): ServerError {
        return when (error.serverCode) {
            ServerCode.GIFT_GOOD_ID_OCCUPY.code -> IdOccupyError()
            else -> error
        }
    }
}
