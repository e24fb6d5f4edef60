package com.lanlatix.weparty.game.rocket.manager

/**
 * Created on first access. The default lazy mode is synchronized, so all threads share one
 * instance.
 */
val rocketManager: RocketManager2 by lazy { rocketManagerInit() }
