/*
 * Base class for list items compared while diffing. By default nothing matches, so every item
 * counts as changed.
 */
package app.family.data

import android.os.Bundle

abstract class DiffableItem {
    open fun isSameContent(newItem: DiffableItem): Boolean {
        return false
    }

    open fun isSameItem(newItem: DiffableItem): Boolean {
        return false
    }

    open fun getChangePayload(newItem: DiffableItem): Bundle {
        return Bundle()
    }
}
