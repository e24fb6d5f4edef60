/*
 * Exposes one lazily created GameManager as the shared GameConfigSource.
 */
package com.lanlatix.weparty.game.manager

val gameManager: GameConfigSource by lazy { GameManager() }
