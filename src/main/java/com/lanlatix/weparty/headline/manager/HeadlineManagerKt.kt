/*
 * Keeps one HeadlineManager, built on the first getHeadlineManager call.
 */
package com.lanlatix.weparty.headline.manager

private val headlineManager by lazy { HeadlineManager() }

fun getHeadlineManager(): HeadlineService = headlineManager
