/*
 * A ServerError built with the localized couple_repeat_invite message and no code argument.
 */
package com.lanlatix.weparty.module.couple.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class InviteRepeatError: ServerError(message = ResourceUtil.getString(R.string.couple_repeat_invite))
