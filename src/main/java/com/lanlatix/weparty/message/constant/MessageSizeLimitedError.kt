/*
 * Server error that passes the given size through as its data payload.
 */
package com.lanlatix.weparty.message.constant

import app.common.data.ServerError

class MessageSizeLimitedError(size: Int) : ServerError(data = size)
