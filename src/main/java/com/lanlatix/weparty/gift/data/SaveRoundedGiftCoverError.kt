/*
 * Declares a distinct error type extending the shared ServerError, adding nothing.
 */
package com.lanlatix.weparty.gift.data

import app.common.data.ServerError as BaseServiceException

class SaveRoundedGiftCoverError : BaseServiceException()
