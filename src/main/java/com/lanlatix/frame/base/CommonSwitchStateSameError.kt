package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 功能，开 or 关 切换的时候，状态一致
 */
class CommonSwitchStateSameError: ServerError()
