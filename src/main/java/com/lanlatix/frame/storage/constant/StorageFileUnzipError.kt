/*
 * ServerError subtype for storage unzip failures, carrying only a message.
 */
package com.lanlatix.frame.storage.constant

import app.common.data.ServerError

class StorageFileUnzipError(msg: String) : ServerError(msg)
