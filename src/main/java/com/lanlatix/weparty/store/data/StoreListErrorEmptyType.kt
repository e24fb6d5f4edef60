/*
 * Names why a store list shows nothing: network error or empty list.
 */
package com.lanlatix.weparty.store.data

enum class StoreListErrorEmptyType {
    NetError,
    ListEmpty,
}
