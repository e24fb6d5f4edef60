package com.lanlatix.weparty.call.constant

import app.common.data.ServerError

/** 通话匹配没有免费次数 */
class CallMatchNoFreeTimesError : ServerError()
