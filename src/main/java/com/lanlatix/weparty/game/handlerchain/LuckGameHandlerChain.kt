/*
 * Chains checks so that handle passes only if this handler and each one after it agree. It stops
 * at the first handler that returns false. setNext returns its argument, so
 * a.setNext(b).setNext(c) builds a to b to c.
 */
package com.lanlatix.weparty.game.handlerchain

abstract class LuckGameHandlerChain {
    // 下一个处理器
    private var next: LuckGameHandlerChain? = null

    // 处理逻辑
    suspend fun handle(context: LuckGameContext): Boolean {
        // 当前处理器满足条件时执行下一处理器，不满足条件则直接返回false
        if (shouldHandle(context)) {
            // The last handler has no next, so passing it ends the chain with true.
            return next?.handle(context) ?: true
        } else {
            return false
        }
    }

    // 判断自身是否满足条件
    abstract suspend fun shouldHandle(context: LuckGameContext): Boolean

    // 设置下一个处理器，并返回下一个处理器
    fun setNext(next: LuckGameHandlerChain): LuckGameHandlerChain {
        this.next = next
        return next
    }
}
