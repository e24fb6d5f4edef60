/*
 * Store goods service as one lazily created, shared StoreManager.
 */
package com.lanlatix.weparty.store.manager

val storeManager: StoreGoodsService by lazy { StoreManager() }
