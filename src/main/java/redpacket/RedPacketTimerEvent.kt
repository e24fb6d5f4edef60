/*
 * Red packet event that carries an active flag and a time value in milliseconds.
 */
package redpacket

class RedPacketTimerEvent(
    val active: Boolean,
    val timeMillis: Long
): RedPacketEvent()
