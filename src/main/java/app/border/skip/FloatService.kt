package app.border.skip

/**
 * Getters are non-null, so implementations must return a string, even empty.
 */
interface FloatService {
    fun getKey(): String
    fun getTitle(): String
    fun getSubtitle(): String
    fun getDescription(): String
    fun getLabel(): String
    fun getAlpha(): Float
    fun stop()

    fun start()
    fun destroy()
}
