package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 没有当前 Activity
 */
internal class CurrentActivityNullError : ServerError()
