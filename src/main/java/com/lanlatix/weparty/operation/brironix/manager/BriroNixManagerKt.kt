package com.lanlatix.weparty.operation.brironix.manager

/**
 * This is the single shared instance, built on first access; lazy's default mode synchronizes that
 * creation.
 */
val briroNixManager: BriroNixManagerApi by lazy { BriroNixManager() }
