package com.lanlatix.weparty.call.constant

import app.common.data.ServerError

/** 通话匹配必须先设置标签 */
class CallMatchMustSetTags : ServerError()
