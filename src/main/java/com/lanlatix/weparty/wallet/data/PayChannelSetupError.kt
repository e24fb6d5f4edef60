/*
 * Server error subtype that forwards the given integer as its code.
 */
package com.lanlatix.weparty.wallet.data

import app.common.data.ServerError as BaseServiceException

class PayChannelSetupError(code: Int) : BaseServiceException(code = code)
