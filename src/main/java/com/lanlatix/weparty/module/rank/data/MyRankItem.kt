package com.lanlatix.weparty.module.rank.data

/**
 * Marks an Int that holds a rank board type (MarkItem.type).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class MyRankItem
