/*
 * Wraps profile moments as one diffable section whose contents are judged only by the pics list,
 * compared position by position.
 */
package app.profile.model

import app.moment.data.ProfileMoments

data class ProfileMomentData(val profileMoments: ProfileMoments) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem == this
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if (newItem !is ProfileMomentData) {
            return false
        }
        val oldList = this.profileMoments.pics
        val newList = newItem.profileMoments.pics

        // A null list and an empty one differ here, since a null size is not zero.
        if (oldList?.size != newList?.size) {
            return false
        }

        oldList?.forEachIndexed { index, s ->
            val s1 = newList?.get(index) ?: ""
            if (s1 != s) {
                return false
            }
        }

        return true
    }
}
