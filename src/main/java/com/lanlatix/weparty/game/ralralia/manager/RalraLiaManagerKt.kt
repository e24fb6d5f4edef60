package com.lanlatix.weparty.game.ralralia.manager

/**
 * 金钱树
 */
val ralraLiaManager: RalraLiaService by lazy { RalraLiaManager() }
