package com.lanlatix.frame.apm.core.base

/**
 * What an APM monitor reports (a block, an ANR, a leak ...): stamped with the wall-clock time it
 * was created at.
 */
abstract class MonitorEvent {
    val timestamp: Long = System.currentTimeMillis()
}
