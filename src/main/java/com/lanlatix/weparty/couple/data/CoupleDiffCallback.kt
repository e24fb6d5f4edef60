/*
 * Singleton item that matches only itself and never reports a content change.
 */
package com.lanlatix.weparty.couple.data

object CoupleDiffCallback : DiffItemCallback {
    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean {
        return newItem is CoupleDiffCallback
    }

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean = true
}
