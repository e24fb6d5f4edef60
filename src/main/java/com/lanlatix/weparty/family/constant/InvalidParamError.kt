/*
 * Defines a ServerError using the shared app module's common_invalid_content string, not a
 * family-module string.
 */
package com.lanlatix.weparty.family.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class InvalidParamError : ServerError(ResourceUtil.getString(R.string.common_invalid_content))
