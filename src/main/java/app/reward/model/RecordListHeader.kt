/*
 * Singleton header row. Since it is an object, every use is the same instance.
 */
package app.reward.model

object RecordListHeader : RecordListItem()
