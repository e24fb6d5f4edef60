/*
 * Gson TypeToken subclass capturing RoomMemberTicketConfig as the generic type for
 * deserialization.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.room.notify.RoomMemberTicketConfig
import com.google.gson.reflect.TypeToken

class RoomAttrClubTicketPriceToken : TypeToken<RoomMemberTicketConfig>()
