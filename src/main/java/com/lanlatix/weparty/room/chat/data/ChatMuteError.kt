/*
 * Server error whose message is the room_chat_close string, looked up when the error is
 * constructed.
 */
package com.lanlatix.weparty.room.chat.data

import com.lanlatix.weparty.room.R
import app.common.data.ServerError
import app.util.resource.ResourceUtil

class ChatMuteError : ServerError(ResourceUtil.getString(R.string.room_chat_close))
