package com.lanlatix.weparty.room.attr.viewmodel

import com.lanlatix.weparty.room.sdk.service.getRoomService

// Resolved from the room service on first use.
internal val attrController by lazy { getRoomService().attrController }
