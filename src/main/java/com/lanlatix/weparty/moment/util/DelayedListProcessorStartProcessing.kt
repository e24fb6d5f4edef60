/*
 * Drains a list one item per tick. A suspending loop removes the head item, runs the callback for
 * it on the main dispatcher, and then waits for the interval before it checks the list again.
 */
package com.lanlatix.weparty.moment.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

class DelayedListProcessor<T> {

    private val items = CopyOnWriteArrayList<T>()

    /**
     * 启动列表项的循环处理
     * @param interval 处理间隔（毫秒）
     * @param action 处理每个项目的回调
     */
    suspend fun startProcessing(
        interval: Long,
        action: (T) -> Unit
    ) = coroutineScope {
        // This loop has no exit condition, so the call returns only when the caller's coroutine is
        // cancelled, which is seen at delay or withContext.
        while (true) {
            val currentItems = items
            if (currentItems.isNotEmpty()) {
                val item = currentItems.removeAt(0)
                withContext(Dispatchers.Main) {
                    action(item)
                }
            }
            delay(interval)
        }
    }
}
