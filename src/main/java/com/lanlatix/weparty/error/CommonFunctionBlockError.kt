/*
 * Server error with the FUNCTION_BLOCK server code, a caller-supplied data payload and an optional
 * message.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode

class CommonFunctionBlockError(data: Any?, msg: String = "") : ServerError(msg, ServerCode.FUNCTION_BLOCK.code, data = data)
