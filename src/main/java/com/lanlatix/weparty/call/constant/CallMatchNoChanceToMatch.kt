package com.lanlatix.weparty.call.constant

import app.common.data.ServerError

/** 通话匹配没有匹配机会 */
class CallMatchNoChanceToMatch : ServerError()
