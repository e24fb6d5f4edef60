/*
 * Holds a photo list and uid as one diffable section, every instance counting as the same item.
 */
package app.profile.model

data class ProfilePhotoWallData(var photoList: List<String>, val uid: Long) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is ProfilePhotoWallData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is ProfilePhotoWallData) {
            return false
        }

        if (this.photoList.size != newItem.photoList.size) {
            return false
        }

        // Order matters, so swapped photos count as changed content; uid is not compared.
        this.photoList.forEachIndexed { index, photo ->
            if (photo != newItem.photoList[index]) {
                return false
            }
        }
        return true
    }
}
