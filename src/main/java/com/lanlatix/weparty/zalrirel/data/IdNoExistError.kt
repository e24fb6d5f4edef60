/*
 * Server error that carries the localized message shown when a user protect ID does not exist.
 */
package com.lanlatix.weparty.zalrirel.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.zalrirel.R

class IdNoExistError : ServerError(
    msg = ResourceUtil.getString(R.string.user_protect_id_no_exist)
)
