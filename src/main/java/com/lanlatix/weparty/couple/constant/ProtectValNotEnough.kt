/*
 * Server error identified by the RESCODE_CP_PROTECT_VAL_NOT_ENOUGH server code instead of a
 * message string.
 */
package com.lanlatix.weparty.couple.constant

import app.common.data.ServerError as BaseServiceException
import com.lanlatix.weparty.module.network.data.ServerCode

class ProtectValNotEnough : BaseServiceException(code = ServerCode.RESCODE_CP_PROTECT_VAL_NOT_ENOUGH.code)
