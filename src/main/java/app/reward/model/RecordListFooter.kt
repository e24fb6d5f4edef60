/*
 * Singleton footer row of the record list.
 */
package app.reward.model

object RecordListFooter : RecordListItem()
