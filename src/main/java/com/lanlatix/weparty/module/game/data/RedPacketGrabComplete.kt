/*
 * Adds nothing to ServerError; callers can recognize it only by type.
 */
package com.lanlatix.weparty.module.game.data

import app.common.data.ServerError

class RedPacketGrabComplete : ServerError() {
}
