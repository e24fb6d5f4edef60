package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError

/**
 * 红包-已抢过 (the user already grabbed this packet): has no fields of its own; callers tell it apart by its class alone.
 */
class RedPacketHasGrabbed : ServerError()
