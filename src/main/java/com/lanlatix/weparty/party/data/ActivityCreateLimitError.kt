package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.party.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil.getString

/**
 * 创建活动操作频繁的错误
 */
class ActivityCreateLimitError : ServerError(
    msg = getString(R.string.party_create_activity_limit)
)
