/*
 * Default diff behaviour for list items: an item matches another only by equals, its contents are
 * always reported as changed, and the change payload is a fresh object. @JvmStatic lets Java
 * implementers call these defaults.
 */
package diff

interface ItemDiffCallback {

    fun areItemsTheSame(newItem: Any): Boolean = ItemDiffCallbackDefaults.areItemsTheSame(this, newItem)

    fun areContentsTheSame(newItem: Any): Boolean = ItemDiffCallbackDefaults.areContentsTheSame(this, newItem)

    object ItemDiffCallbackDefaults {

        @JvmStatic
        fun areItemsTheSame(callback: ItemDiffCallback, newItem: Any): Boolean = callback == newItem

        @JvmStatic
        fun areContentsTheSame(callback: ItemDiffCallback, newItem: Any): Boolean = false

        @JvmStatic
        fun getChangePayload(callback: ItemDiffCallback, oldItem: Any, newItem: Any): Any = Any()

    }
}
