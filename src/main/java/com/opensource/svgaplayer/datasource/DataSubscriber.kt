package com.opensource.svgaplayer.datasource

/** What a [DataSource] tells the ones that subscribed to it. */
interface DataSubscriber<T> {
    fun onNewResult(dataSource: DataSource<T>)

    fun onFailure(dataSource: DataSource<T>)

    fun onCancellation(dataSource: DataSource<T>)
}
