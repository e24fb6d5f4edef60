/*
 * Optional text and photos for the push page, both null by default.
 */
package app.moment

import com.lanlatix.weparty.module.moment.data.MomentEditPhotoItemData

data class MomentPushRequest(
    val textContent: String? = null,
    val imageData: List<MomentEditPhotoItemData>? = null
)
