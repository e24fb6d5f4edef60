/*
 * Sealed root of the record list rows, so a when over them can be checked for exhaustiveness.
 */
package app.reward.model

sealed class RecordListItem
