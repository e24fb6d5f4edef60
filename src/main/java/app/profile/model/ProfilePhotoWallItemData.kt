/*
 * Holds one photo-wall entry, made of a photo URL and a uid, as a diffable item.
 */
package app.profile.model

data class ProfilePhotoWallItemData(
    var photoUrl: String?,
    val uid: Long
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Identity uses full data-class equality, so a changed photoUrl shows up as a remove and
        // insert rather than an update.
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is ProfilePhotoWallItemData) return false
        return this.photoUrl == newItem.photoUrl && uid == newItem.uid
    }
}
