package com.lanlatix.weparty.wallet.data

import exception.BaseServiceException

/**
 * The numeric setup failure code becomes the exception code.
 */
class PayChannelSetupError(code: Int) : BaseServiceException(code = code)
