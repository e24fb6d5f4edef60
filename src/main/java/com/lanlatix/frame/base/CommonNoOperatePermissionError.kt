package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 当前操作没有权限
 */
class CommonNoOperatePermissionError : ServerError()
