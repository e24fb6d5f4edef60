package com.lanlatix.weparty.room.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

/**
 * 操作失败需要刷新列表
 */
class OPFailedShouldRefreshListError : ServerError(ResourceUtil.getString(R.string.room_op_failed_should_refresh_list))
