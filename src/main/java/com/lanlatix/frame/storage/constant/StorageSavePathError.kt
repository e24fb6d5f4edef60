/*
 * ServerError subtype for storage save-path failures, carrying only a message.
 */
package com.lanlatix.frame.storage.constant

import app.common.data.ServerError

class StorageSavePathError(msg: String) : ServerError(msg)
