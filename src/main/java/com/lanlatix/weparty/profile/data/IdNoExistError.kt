/*
 * ServerError subtype whose message is the profile_id_no_exist string, read at construction.
 */
package com.lanlatix.weparty.profile.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.profile.R

class IdNoExistError : ServerError(message = ResourceUtil.getString(R.string.profile_id_no_exist))
