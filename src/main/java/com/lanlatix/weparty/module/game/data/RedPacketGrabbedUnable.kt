package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError

/**
 * 红包-不能抢 (the user may not grab this packet): has no fields of its own; callers tell it apart by its class alone.
 */
class RedPacketGrabbedUnable : ServerError()
