/*
 * An empty BaseServiceException subclass, so callers can tell this error apart only by its type.
 */
package com.lanlatix.wepary.music.constant

import common.BaseServiceException

class MusicNoExistError : BaseServiceException()
