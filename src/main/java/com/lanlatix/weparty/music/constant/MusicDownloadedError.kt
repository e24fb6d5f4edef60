/*
 * Declares an empty ServerError subclass, so callers can tell this failure apart by type.
 */
package com.lanlatix.weparty.music.constant

import app.common.data.ServerError

class MusicDownloadedError : ServerError()
