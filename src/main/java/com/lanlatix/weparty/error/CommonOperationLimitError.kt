/*
 * Server error whose message is read from the common_operation_limit string resource when
 * constructed.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class CommonOperationLimitError : ServerError(ResourceUtil.getString(R.string.common_operation_limit))
