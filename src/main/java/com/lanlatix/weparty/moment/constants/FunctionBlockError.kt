/*
 * Server error whose message is the moment module's function-block string resource, read at
 * construction.
 */
package com.lanlatix.weparty.moment.constants

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.moment.R

class FunctionBlockError : ServerError(ResourceUtil.getString(R.string.moment_error_function_block))
