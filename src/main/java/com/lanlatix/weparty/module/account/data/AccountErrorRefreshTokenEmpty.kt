/*
 * A ServerError subtype with no members, told apart from others only by its type.
 */
package com.lanlatix.weparty.module.account.data

import app.common.data.ServerError

class AccountErrorRefreshTokenEmpty: ServerError()
