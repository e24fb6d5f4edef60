package goods

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.store.data.GoodAlreadySold
import com.lanlatix.weparty.module.store.data.GoodInvalid
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

/**
 * The error of a failed store call on a good of the kind this label names: the goods codes become
 * their typed errors; any other keeps the server's code and message (the label when it sent none).
 */
fun String.toServerError(serverCode: Int, msg: String = ""): ServerError = when (serverCode) {
    ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
    ServerCode.GOOD_ALREADY_SOLD.code -> GoodAlreadySold()
    ServerCode.GOOD_INVALID.code -> GoodInvalid()
    else -> ServerError(msg.ifEmpty { this }, serverCode)
}
