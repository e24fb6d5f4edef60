package com.lanlatix.frame.cache.bean

/**
 * EXPIRED 过期缓存
 * SIZE 因大小而被从缓存中删除的数据。
 * MANUAL 手动删除
 * Memory 内存不足时被动删除
 */
enum class RemoveReason {
    /**
     * Declaration order fixes the ordinals: EXPIRED is 0 and Memory is 3.
     */
    EXPIRED,
    SIZE,
    MANUAL,
    Memory
}
