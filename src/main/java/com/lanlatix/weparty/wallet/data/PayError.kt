/*
 * Server error subtype passing the given code straight to the base error.
 */
package com.lanlatix.weparty.wallet.data

import app.common.data.ServerError as BaseServiceException

class PayError(code: Int) : BaseServiceException(code = code)
