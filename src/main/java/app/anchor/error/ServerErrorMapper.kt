/*
 * Maps a server error to a specific error type by its server code; any other code returns the
 * original error unchanged.
 */
package app.anchor.error

import com.lanlatix.weparty.anchor.constant.AnchorMessageRepliedError
import com.lanlatix.weparty.error.CommonFunctionNoOpenError
import com.lanlatix.weparty.module.network.data.ServerCode
import app.common.data.ServerError

object ServerErrorMapper {
    /**
     * JvmStatic exposes this to Java as a static method.
     */
    @JvmStatic
    fun mapError(error: ServerError): ServerError = when (error.serverCode) {
        ServerCode.ANCHOR_MESSAGE_REPLIED.code -> AnchorMessageRepliedError()
        ServerCode.UN_CONFIG.code -> CommonFunctionNoOpenError()
        else -> error
    }
}
