/*
 * Server error whose message is resolved from string resources when each instance is built.
 */
package com.lanlatix.weparty.operation.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.operation.R

internal class ActivityNoStartError : ServerError(
    msg = ResourceUtil.getString(R.string.operation_activity_no_start),
)
