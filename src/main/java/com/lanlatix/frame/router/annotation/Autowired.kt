package com.lanlatix.frame.router.annotation

/**
 * Marks a field that the target's *_IBinder fills from the extra or argument named [name]
 * (Router.inject).
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class Autowired(val name: String = "")
