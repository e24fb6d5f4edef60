package com.lanlatix.weparty.wallet.data

import exception.BaseServiceException

/**
 * No code or message is passed, so the base class defaults apply.
 */
class PayChannelUnKnowError : BaseServiceException()
