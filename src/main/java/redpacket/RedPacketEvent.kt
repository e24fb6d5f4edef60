/*
 * Sealed base type for red packet events, so a when over it can be exhaustive.
 */
package redpacket

sealed class RedPacketEvent
