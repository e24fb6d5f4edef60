/*
 * One feedback photo slot, holding photo locations or marking the add button instead.
 */
package app.model2

data class FeedbackPhotoItemData(
        var photoUrl: String? = null,
        var photoUri: String? = null,
        var photoPath: String? = null,
        var isAddBtn: Boolean = false
)
