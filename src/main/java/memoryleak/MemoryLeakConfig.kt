package memoryleak

/**
 * Settings of the memory leak plugin: it watches destroyed activities only when enabled.
 */
class MemoryLeakConfig {
    var enabled: Boolean = true

    fun isEnabled(): Boolean = enabled
}
