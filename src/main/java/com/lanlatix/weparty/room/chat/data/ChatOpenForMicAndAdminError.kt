/*
 * Server error carrying the room_open_chat_for_mic_and_admin string as its message, resolved at
 * construction.
 */
package com.lanlatix.weparty.room.chat.data

import com.lanlatix.weparty.room.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil

class ChatOpenForMicAndAdminError : ServerError(ResourceUtil.getString(R.string.room_open_chat_for_mic_and_admin))
