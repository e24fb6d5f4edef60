package com.lanlatix.weparty.account.constant

import app.common.data.ServerError

/**
 * The Facebook login was handed to the account selection screen; callers end the flow silently.
 */
class AccountFBSelectError : ServerError()
