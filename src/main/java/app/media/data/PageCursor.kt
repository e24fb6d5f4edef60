/*
 * Page counter in which current begins at start (default 1), nextPage adds one and reset returns
 * to start; end (default 10) is only reported by pageEnd and does not bound current.
 */
package app.media.data

/**
 * 游标管理类（处理分页逻辑）
 */
internal class PageCursor(
        @JvmField val start: Int = 1,
        @JvmField val end: Int = 10
    ) {
        @JvmField
        var current = start
        fun currentPage(): Int = current
        fun pageEnd(): Int = end
        fun nextPage() { current++ }
        fun reset() { current = start }
        fun isAtStart(): Boolean = current == start
    }
