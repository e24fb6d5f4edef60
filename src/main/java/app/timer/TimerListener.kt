package app.timer

/**
 * Every member has a default, so implementers override only what they need.
 */
interface TimerListener {
    /**
     * 定时结束时触发
     * @param remainingTimeInMillis 剩余时间，单位：毫秒
     */
    fun onTimeout(remainingTimeInMillis: Long) = Unit

    /**
     * 每次剩余时间变化时的回调时触发
     * @param remainingTimeInMillis 剩余时间，单位：毫秒
     */
    fun onTick( remainingTimeInMillis: Long) = Unit

    /**
     * 是否拦截，默认不拦截
     */
    fun shouldIntercept(): Boolean {
        return false
    }
}
