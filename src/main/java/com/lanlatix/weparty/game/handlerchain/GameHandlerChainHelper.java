/*
 * Holds one final class with no members, so nothing can extend it and it has no behavior.
 */
package com.lanlatix.weparty.game.handlerchain;

public final class GameHandlerChainHelper {
}
