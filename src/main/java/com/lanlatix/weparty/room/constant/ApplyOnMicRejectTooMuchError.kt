package com.lanlatix.weparty.room.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

/**
 * 拒绝上麦次数过多错误
 */
class ApplyOnMicRejectTooMuchError : ServerError(ResourceUtil.getString(R.string.room_apply_on_mic_reject_too_much))
