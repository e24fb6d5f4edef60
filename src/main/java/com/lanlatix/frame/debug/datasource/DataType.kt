package com.lanlatix.frame.debug.datasource

/** The figures of the performance monitor. */
enum class DataType {
    FPS,
    CPU,
    RAM,
    Thread,
    Network
}
