/*
 * Server error whose message is the localized couple_friend_over string, read at construction.
 */
package com.lanlatix.weparty.couple.constant

import app.common.data.ServerError as BaseServiceException
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.couple.export.R

class IntimacyOverFriendError :
    BaseServiceException(AabViewUtil.getString(R.string.couple_friend_over))
