/*
 * Server error whose message is read from the common_upload_resource_failed string resource when
 * constructed.
 */
package com.lanlatix.weparty.error

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class CommonUploadResourceError : ServerError(ResourceUtil.getString(R.string.common_upload_resource_failed))
