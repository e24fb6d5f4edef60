/*
 * Lazily creates one BriroNixManager, exposed through the property and getBriroNixManager.
 */
package com.lanlatix.weparty.operation.brironix.manager

@get:JvmName("briroNixManagerValue")
val briroNixManager: BriroNixManagerApi by lazy { BriroNixManager() }

fun getBriroNixManager(): BriroNixManagerApi = briroNixManager
