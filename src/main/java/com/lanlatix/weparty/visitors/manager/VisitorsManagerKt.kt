/*
 * Exposes one shared VisitorsService, built on first access and reused by every later caller.
 */
@file:JvmName("VisitorsManagerKt")

package com.lanlatix.weparty.visitors.manager

val visitorsManager: VisitorsService by lazy {
    VisitorsManager()
}
