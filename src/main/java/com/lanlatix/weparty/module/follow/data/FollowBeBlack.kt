package com.lanlatix.weparty.module.follow.data

import com.lanlatix.weparty.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil

/**
 * 关注时被拉黑
 *
 */
class FollowBeBlack(
    override val msg: String = ResourceUtil.getString(R.string.profile_follow_be_black)
) : ServerError()
