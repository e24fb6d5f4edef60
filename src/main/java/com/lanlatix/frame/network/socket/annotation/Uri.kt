package com.lanlatix.frame.network.socket.annotation

/**
 * Names the socket command ("PING", "JOINROOM" ...) a method of a socket service interface sends;
 * UriAnnotationHandler reads it when the proxy parses the method.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Uri(val value: String)
