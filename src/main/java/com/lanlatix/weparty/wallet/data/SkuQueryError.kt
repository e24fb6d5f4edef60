/*
 * Server error subtype that reports the given status as its error code.
 */
package com.lanlatix.weparty.wallet.data

import app.common.data.ServerError as BaseServiceException

class SkuQueryError(status: Int) : BaseServiceException(code = status)
