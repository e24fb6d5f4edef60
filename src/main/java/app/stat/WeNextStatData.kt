/*
 * One stored stat record: a Long id defaulting to 0, plus string payload.
 */
package app.stat

data class WeNextStatData(
    val id: Long = 0,
    val data: String
)
