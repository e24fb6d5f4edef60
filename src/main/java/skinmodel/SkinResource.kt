package skinmodel

/**
 * The files of one skin resource type: the image and the effect (svga or mp4) shown normally and
 * when selected, as file uris; null where the skin has none.
 */
class SkinResource(
    private val normalImageUrl: String?,
    private val selectedImageUrl: String?,
    private val normalEffectUrl: String?,
    private val selectedEffectUrl: String?
) {
    fun getNormalImageUrl(): String? = normalImageUrl

    fun getSelectedImageUrl(): String? = selectedImageUrl

    fun getNormalEffectUrl(): String? = normalEffectUrl

    fun getSelectedEffectUrl(): String? = selectedEffectUrl
}
