package com.lanlatix.weparty.gift.data

import errors.BaseServiceException

/**
 * Takes no arguments. Callers tell this failure apart by its type alone.
 */
class SaveRoundedGiftCoverError : BaseServiceException()
