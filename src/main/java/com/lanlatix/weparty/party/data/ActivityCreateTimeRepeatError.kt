/*
 * Server error for a repeated creation time, whose message is read from a string resource.
 */
package com.lanlatix.weparty.party.data

import com.lanlatix.weparty.party.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil.getString

class ActivityCreateTimeRepeatError : ServerError(
    msg = getString(R.string.party_select_create_time_repeat)
)
