/*
 * Mutable begin and end timestamps, both zero until assigned.
 */
package app.moment2

class TimeRange {
    /**
     * 结束时间
     *
     */
    var end: Long = 0L

    /**
     * 开始时间
     *
     */
    var begin: Long = 0L
}
