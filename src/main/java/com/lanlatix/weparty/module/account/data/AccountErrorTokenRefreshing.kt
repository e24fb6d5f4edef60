/*
 * A memberless ServerError subtype; its class alone identifies this case.
 */
package com.lanlatix.weparty.module.account.data

import app.common.data.ServerError

class AccountErrorTokenRefreshing: ServerError()
