package network.core

/**
 * Marks a request the app's core flows depend on (login, room join, mic ...): a socket request
 * sends info core_req=1 (CoreRequestAnnotationHandler), an HTTP one the header core_req: 1, which
 * the protocol stats read.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreRequest
