/*
 * Diffing contract for items: compare identity first, then content, against another item.
 */
package com.lanlatix.weparty.couple.data

interface DiffItemCallback {
    fun areItemsTheSame(newItem: DiffItemCallback): Boolean
    fun areContentsTheSame(newItem: DiffItemCallback): Boolean
}
