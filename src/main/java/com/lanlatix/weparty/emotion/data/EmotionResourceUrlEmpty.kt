/*
 * A ServerError subclass with no members of its own, distinguishable only by type.
 */
package com.lanlatix.weparty.emotion.data

import app.common.data.ServerError as BaseServiceException

class EmotionResourceUrlEmpty : BaseServiceException()
