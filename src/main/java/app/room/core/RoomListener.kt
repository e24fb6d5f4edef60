package app.room.core

/**
 * Marker of the listeners a room controller hands its events to (mic, seats, members, games...).
 */
interface RoomListener
