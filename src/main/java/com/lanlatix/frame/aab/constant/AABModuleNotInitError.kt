/*
 * An error type whose message is the localized aab_module_not_init string resource.
 */
package com.lanlatix.frame.aab.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.frame.aab.R

class AABModuleNotInitError : ServerError(ResourceUtil.getString(R.string.aab_module_not_init)) // 动态包没有初始化成功
