/*
 * A ServerError subclass with no members, told apart only by its type.
 */
package com.lanlatix.frame.googleservice

import app.common.data.ServerError

class GPReferrerUnknownError : ServerError()
