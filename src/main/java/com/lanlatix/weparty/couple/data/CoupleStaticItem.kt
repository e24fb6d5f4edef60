/*
 * Single stateless row. It matches only itself as an item, and its content never counts as
 * changed.
 */
package com.lanlatix.weparty.couple.data

object CoupleStaticItem: DiffItemCallback {

    override fun areContentsTheSame(newItem: DiffItemCallback): Boolean = true

    override fun areItemsTheSame(newItem: DiffItemCallback): Boolean = newItem is CoupleStaticItem
}
