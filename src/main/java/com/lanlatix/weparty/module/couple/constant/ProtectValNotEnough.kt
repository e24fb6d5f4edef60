/*
 * A ServerError that passes only the RESCODE_CP_PROTECT_VAL_NOT_ENOUGH code and no message.
 */
package com.lanlatix.weparty.module.couple.constant

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode

class ProtectValNotEnough: ServerError(code = ServerCode.RESCODE_CP_PROTECT_VAL_NOT_ENOUGH.code)
