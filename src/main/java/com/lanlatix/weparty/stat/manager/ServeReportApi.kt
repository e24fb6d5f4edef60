/*
 * Declares the serve-report calls: Firebase instance id reporting and reporting of pending orders.
 */
package com.lanlatix.weparty.stat.manager

interface ServeReportApi {

    suspend fun getFirebaseAppInstanceId(): String?

    fun reportFirebaseAppInstanceId()

    fun getNeedReportOrdersAndReport()
}
