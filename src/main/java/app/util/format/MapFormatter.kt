package app.util.format

/**
 * A map as report text: one "key: value" line per entry, in the map's order.
 */
object MapFormatter {
    @JvmStatic
    fun formatMap(map: Map<*, *>?): String =
        map?.entries?.joinToString("\n") { "${it.key}: ${it.value}" } ?: ""
}
