package com.lanlatix.weparty.account.constant

import app.common.data.ServerError

/**
 * The user cancelled the third-party sign-in; callers end the flow silently.
 */
class AccountLoginAuthCancelError : ServerError()
