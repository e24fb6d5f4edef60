package com.opensource.svgaplayer.datasource

import app.svga.support.Supplier

object DataSources {
    /** A source that has already failed with [failure]. */
    @JvmStatic
    fun <T> immediateFailedDataSource(failure: Throwable): DataSource<T> =
        SimpleDataSource<T>().apply { setFailure(failure) }

    /** Supplies a new source failed with [failure] on each get. */
    @JvmStatic
    fun <T> getFailedDataSourceSupplier(failure: Throwable): Supplier<DataSource<T>> =
        Supplier { immediateFailedDataSource(failure) }
}
