package apmbase

/**
 * An APM report: its title and the params it is reported with.
 */
interface ApmStat {
    val title: String

    fun toMap(): MutableMap<String, String>?
}
