package com.google.gson.annotations

/**
 * App addition to Gson (no Gson release has it): the field must be present and not null in the
 * JSON, or ExtReflectiveTypeAdapterFactory fails the parse.
 */
@MustBeDocumented
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Must
