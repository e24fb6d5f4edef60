/*
 * Server error subtype built only from the base error's default arguments.
 */
package com.lanlatix.weparty.wallet.data

import app.common.data.ServerError as BaseServiceException

class PayChannelUnKnowError : BaseServiceException()
