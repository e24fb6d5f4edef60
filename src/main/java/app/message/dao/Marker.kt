/*
 * Declares an empty interface in the DAO package; it has no members.
 */
package app.message.dao

interface Marker
