/*
 * Turns a generic ServerError into a more specific error type by matching its serverCode against
 * four ServerCode constants. Any other code returns the same instance unchanged.
 */
package app.error

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.moment.constants.CommentError
import com.lanlatix.weparty.moment.constants.FunctionBlockError
import com.lanlatix.weparty.moment.constants.InvalidParamError

fun mapServerError(error: ServerError): ServerError {
    return when (error.serverCode) {
        ServerCode.INVALID_PARAM.code -> {
            InvalidParamError()
        }
        ServerCode.CURRENCY_NOT_ENOUGH.code -> {
            CurrencyNotSufficientError()
        }
        ServerCode.FUNCTION_BLOCK.code -> {
            FunctionBlockError()
        }
        ServerCode.OPERATION_LIMIT.code -> {
            // OPERATION_LIMIT maps to CommentError, so callers checking for CommentError also
            // receive this code.
            CommentError()
        }
        else -> {
            error
        }
    }
}
