/*
 * Profile entry flags for showing an empty state or a network-error state.
 */
package app.profile.model

data class EmptyLikePhotoItemData(
    val showEmpty: Boolean,
    val showNetError: Boolean,
) : ProfileItemBase()
