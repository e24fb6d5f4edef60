/*
 * ServerError subtype for storage write failures, carrying only a message.
 */
package com.lanlatix.frame.storage.constant

import app.common.data.ServerError

class StorageFileWriteError(msg: String) : ServerError(msg)
