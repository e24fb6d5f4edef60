package com.lanlatix.frame.frame

/**
 * A manager that listeners of type T register with; BaseFrame implements it.
 */
interface IFrame<T> {
    fun addListener(listener: T)

    fun removeListener(listener: T)

    fun removeAllListeners()
}
