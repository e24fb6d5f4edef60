/*
 * A server error whose message is the localized text for a failed upload of the user penalty
 * resource.
 */
package com.lanlatix.weparty.superadmin.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.superadmin.R

class SuperAdminPenalizeUserUploadResourceError : ServerError(
    message = ResourceUtil.getString(R.string.super_admin_user_penalty_upload_resource_failed)
)
