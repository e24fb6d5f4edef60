package com.google.gson.annotations

/**
 * App addition to Gson (no Gson release has it): the field may be null in the JSON and in the
 * model; ExtReflectiveTypeAdapterFactory keeps an explicit null only for fields marked so.
 */
@MustBeDocumented
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonNullable
