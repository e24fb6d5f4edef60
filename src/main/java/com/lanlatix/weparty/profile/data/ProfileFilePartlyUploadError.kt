/*
 * ServerError subtype whose message is the profile_file_partly_upload_fail string, read from
 * resources when constructed.
 */
package com.lanlatix.weparty.profile.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.profile.R

class ProfileFilePartlyUploadError : ServerError(message = ResourceUtil.getString(R.string.profile_file_partly_upload_fail))
