/*
 * ServerError subtype whose message is the profile_edit_birthday_limit string, read from resources
 * when constructed.
 */
package com.lanlatix.weparty.profile.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.profile.R

class ProfileEditBirthdayLimitError : ServerError(message = ResourceUtil.getString(R.string.profile_edit_birthday_limit))
