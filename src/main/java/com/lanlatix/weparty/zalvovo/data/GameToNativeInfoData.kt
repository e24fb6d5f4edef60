package com.lanlatix.weparty.zalvovo.data

/**
 * Data a Cocos game reports to the app (ZalvoVoListener.onGameData): each kind (a round's score,
 * an unknown report ...) is a subclass carrying its own fields.
 */
abstract class GameToNativeInfoData
