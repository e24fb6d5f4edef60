/*
 * Pairs a title with an integer position as a value type.
 */
package app.level

data class LevelTitleData(
    val title: String,
    val position: Int
)
