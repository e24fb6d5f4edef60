package app.border.skip

/**
 * The performance figures a debug float shows; getters are non-null, so implementations must
 * return a string, even empty.
 */
interface FloatService {
    fun fpsText(): String
    fun threadText(): String
    fun ramText(): String
    fun cpuText(): String
    fun netText(): String
    fun cpuUsage(): Float
    fun refresh()

    fun start()
    fun destroy()
}
