package com.lanlatix.frame.base

import app.common.data.ServerError

/**
 * 权限没授权
 */
internal class PermissionNoGrantError : ServerError()
