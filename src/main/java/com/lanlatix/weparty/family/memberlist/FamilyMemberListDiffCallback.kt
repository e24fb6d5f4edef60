/*
 * Lets DiffUtil compare family member list rows by delegating identity, content equality and
 * change payloads to the DiffableItem objects, so each item type sets its own rules.
 */
package com.lanlatix.weparty.family.memberlist

import androidx.recyclerview.widget.DiffUtil
import app.family.data.DiffableItem

class FamilyMemberListDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.isSameContent(newItem)
    }

    override fun getChangePayload(oldItem: DiffableItem, newItem: DiffableItem): Any {
        return oldItem.getChangePayload(newItem)
    }
}
