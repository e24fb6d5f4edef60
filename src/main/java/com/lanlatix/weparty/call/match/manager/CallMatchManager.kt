package com.lanlatix.weparty.call.match.manager

/**
 * Built once on first access and then shared by every caller.
 */
val callMatchManager: CallMatchManager2 by lazy { createCallMatchManager() }
