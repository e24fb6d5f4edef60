/*
 * A server error whose message defaults to the localized profile_follow_be_black string.
 */
package com.lanlatix.weparty.follow.data

import app.common.data.ServerError as BaseServiceException

import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.follow.export.R

class FollowBeBlack(override val msg: String = AabViewUtil.getString(R.string.profile_follow_be_black)) : BaseServiceException()
