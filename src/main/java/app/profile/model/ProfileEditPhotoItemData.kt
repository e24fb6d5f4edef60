/*
 * Diffable photo cell for profile editing, holding a URL, URI or file path plus an add-button
 * flag.
 */
package app.profile.model

data class ProfileEditPhotoItemData(
    var photoUrl: String? = null,
    var photoUri: String? = null,
    var photoPath: String? = null,
    var isAddBtn: Boolean = false
) : DiffableItem {

    /**
     * Data-class equality compares all four properties, so any changed field makes this a
     * different item.
     */
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        val newData = newItem as? ProfileEditPhotoItemData ?: return false
        return photoUrl == newData.photoUrl &&
                photoUri == newData.photoUri &&
                photoPath == newData.photoPath &&
                isAddBtn == newData.isAddBtn
    }
}
