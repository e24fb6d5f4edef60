/*
 * Holds a section title with an optional level and description.
 */
package app.level

data class SectionTitleData(
    val title: String,
    val subTitleLevel: Int? = null,
    val subTitleDesc: String? = null,
)
