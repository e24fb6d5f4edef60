/*
 * Server error carrying the shared common_image_upload_failed string, resolved when each instance
 * is constructed.
 */
package com.lanlatix.weparty.theme.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class ImageUploadError : ServerError(ResourceUtil.getString(R.string.common_image_upload_failed))
