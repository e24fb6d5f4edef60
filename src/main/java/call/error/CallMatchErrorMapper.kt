/*
 * Turns a generic server error into a call-matching error by comparing its server code with five
 * known codes. Any other code returns the same error object unchanged.
 */
package call.error

import com.lanlatix.weparty.call.constant.CallMatchMustSetTags
import com.lanlatix.weparty.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.weparty.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.weparty.call.constant.CallMatchOrderCompletedError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

import app.common.data.ServerError

fun toMatchError(error: ServerError): ServerError {
    var result = error
    val serverCode = result.serverCode
    if (serverCode == ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code) {
        result = CallMatchMustSetTags()
    } else if (serverCode == ServerCode.NO_CHANCE_TO_MATCH.code) {
        result = CallMatchNoChanceToMatch()
    } else if (serverCode == ServerCode.MATCH_ORDER_COMPLETED.code) {
        result = CallMatchOrderCompletedError()
    } else if (serverCode == ServerCode.NO_FREE_MATCH_TIMES.code) {
        result = CallMatchNoFreeTimesError()
    } else if (serverCode == ServerCode.CURRENCY_NOT_ENOUGH.code) {
        // A currency shortage maps to the wallet module's error type rather than a call-match one.
        result = CurrencyNotSufficientError()
    }
    return result
}
