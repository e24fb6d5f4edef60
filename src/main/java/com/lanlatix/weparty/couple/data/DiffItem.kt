/*
 * Lets a list row judge another row's identity and whether its content is unchanged.
 */
package com.lanlatix.weparty.couple.data

interface DiffItem {
    fun areItemsTheSame(newItem: DiffItem): Boolean

    fun areContentsTheSame(newItem: DiffItem): Boolean
}
