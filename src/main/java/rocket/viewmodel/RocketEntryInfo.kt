/*
 * Plain value holding whether the rocket entry shows, plus its level and progress.
 */
package rocket.viewmodel

data class RocketEntryInfo(
    val show: Boolean,
    val level: Int,
    val progress: Int
)
