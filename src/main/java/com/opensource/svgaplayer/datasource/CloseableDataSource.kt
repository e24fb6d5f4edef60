package com.opensource.svgaplayer.datasource

import svga.reference.CloseableReference

/**
 * A data source of closeable references: each reader gets its own reference to the result (and
 * closes it), the source closes the one it holds when the result is replaced or the source closed.
 */
class CloseableDataSource<T> : SimpleDataSource<CloseableReference<T>>() {
    override fun copyResult(result: CloseableReference<T>): CloseableReference<T>? =
        CloseableReference.cloneOf(result)

    override fun closeResult(result: CloseableReference<T>) {
        CloseableReference.closeReference(result)
    }
}
