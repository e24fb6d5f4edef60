/*
 * Day count as header data; day 2 converts to 172,800,000 ms.
 */
package app.zalrirel.stub

data class HelpTimeItemData(val day: Long) : HelpItemData() {
    fun toMillis(): Long = day * 24 * 60 * 60 * 1000
}
