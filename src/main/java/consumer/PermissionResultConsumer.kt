package consumer

/**
 * Receives the outcome of a permission request (PermissionRequest.subscribe).
 */
fun interface PermissionResultConsumer<T> {
    fun accept(result: T)
}
