/*
 * Singleton placeholder row that matches only itself and always reports unchanged content.
 */
package com.lanlatix.weparty.couple.data

object EmptyItem : DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean {
        return true
    }

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean = newItem is EmptyItem
}
