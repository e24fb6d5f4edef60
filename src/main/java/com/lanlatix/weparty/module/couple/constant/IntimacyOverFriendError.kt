/*
 * A ServerError built with the localized couple_friend_over message and no code argument.
 */
package com.lanlatix.weparty.module.couple.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class IntimacyOverFriendError: ServerError(message = ResourceUtil.getString(R.string.couple_friend_over))
