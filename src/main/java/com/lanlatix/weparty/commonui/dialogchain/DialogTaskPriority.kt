/*
 * Named priority levels; larger values are created and shown first.
 */
package com.lanlatix.weparty.commonui.dialogchain

enum class DialogTaskPriority(val priority: Int) {
    HIGHEST(999),
    HIGHER(6),
    HIGH(5),
    NORMAL(4),
    LOW(3),
    LOWER(2),
    LOWEST(1)

}
