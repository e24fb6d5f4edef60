/*
 * Bodiless BaseServiceException subclass whose type alone identifies this error case.
 */
package com.lanlatix.weparty.account.data

import errors.BaseServiceException

class AccountErrorRefreshTokenEmpty : BaseServiceException()
