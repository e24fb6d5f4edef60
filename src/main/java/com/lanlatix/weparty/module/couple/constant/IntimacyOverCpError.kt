/*
 * A ServerError pairing the localized couple_over string with the ServerCode.INTIMACY_OVER_CP
 * code, read at construction.
 */
package com.lanlatix.weparty.module.couple.constant

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

class IntimacyOverCpError: ServerError(message = ResourceUtil.getString(R.string.couple_over), code = ServerCode.INTIMACY_OVER_CP.code)
