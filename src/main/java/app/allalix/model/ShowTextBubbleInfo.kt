/*
 * Bubble text, its x and y position and a room flag; every field has a default.
 */
package app.allalix.model

data class ShowTextBubbleInfo(
    val text: String = "",
    val x: Float = 0f,
    val y: Float = 0f,
    val isInRoom: Boolean = false
)
