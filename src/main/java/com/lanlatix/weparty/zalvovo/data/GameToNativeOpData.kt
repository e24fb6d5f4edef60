package com.lanlatix.weparty.zalvovo.data

/**
 * An operation a Cocos game asks of the app (GameToNativeOpMessage.data): each kind (vibrate, stop
 * a sound, show a trophy, an avatar or mic click ...) is a subclass carrying its own data.
 */
abstract class GameToNativeOpData
