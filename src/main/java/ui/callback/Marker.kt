/*
 * Declares an empty marker interface with no members to implement.
 */
package ui.callback

interface Marker
