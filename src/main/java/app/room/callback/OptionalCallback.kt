/*
 * Declares an empty interface that has no members to implement.
 */
package app.room.callback

interface OptionalCallback {
}
