/*
 * Sealed root, so one blacklist list holds user rows and empty/error rows.
 */
package app.model2

sealed class BlackListItem
