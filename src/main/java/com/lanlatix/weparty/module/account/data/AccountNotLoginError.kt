/*
 * Another memberless ServerError subtype, distinguished from the rest only by type.
 */
package com.lanlatix.weparty.module.account.data

import app.common.data.ServerError

class AccountNotLoginError: ServerError()
