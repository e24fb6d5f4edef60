package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.party.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil.getString

/**
 * 未修改活动信息的错误
 */
class ActivityNothingChangeError : ServerError(
    msg = getString(R.string.party_nothing_changed)
)
