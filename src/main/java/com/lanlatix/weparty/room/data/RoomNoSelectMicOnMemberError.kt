/*
 * A service exception whose message is the localized room_no_select_mic_on_member string.
 */
package com.lanlatix.weparty.room.data

import error.BaseServiceException
import com.lanlatix.frame.aab.util.aabStringRes
import com.lanlatix.weparty.room.export.R

class RoomNoSelectMicOnMemberError : BaseServiceException(aabStringRes(R.string.room_no_select_mic_on_member))
