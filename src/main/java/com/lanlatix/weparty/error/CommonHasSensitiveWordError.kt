/*
 * Server error whose message is read from the common_has_sensitive_word string resource when
 * constructed.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class CommonHasSensitiveWordError : ServerError(ResourceUtil.getString(R.string.common_has_sensitive_word))
