/*
 * Red packet event that wraps one grab record.
 */
package redpacket

import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord

class RedPacketGrabEvent(
    val grabRecord: RedPacketGrabRecord
): RedPacketEvent()
