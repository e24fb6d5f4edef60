/*
 * Same two-step diff contract as DiffItemCallback, but typed for StyleDiffCallback items.
 */
package com.lanlatix.weparty.couple.data

interface StyleDiffCallback {
    fun areItemsTheSame(newItem: StyleDiffCallback): Boolean
    fun areContentsTheSame(newItem: StyleDiffCallback): Boolean
}
