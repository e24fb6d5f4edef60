/*
 * Wraps a nullable SVGAVideoEntity with its frame count and size, each 0 when it is null; close()
 * drops the entity and sets closed.
 */
package svga.entity

import com.opensource.svgaplayer.SVGAVideoEntity

class SvgaEntityHolder(entity: SVGAVideoEntity?) : SvgaHolderBase() {

    val frameCount = entity?.frames ?: 0

    var width = entity?.videoSize?.width?.toInt() ?: 0

    var height = entity?.videoSize?.height?.toInt() ?: 0

    var entity: SVGAVideoEntity? = entity

    var lastFrame: Int = 0

    init {
        // closed is declared below and still reads false here, so lastFrame starts at frameCount.
        lastFrame = if (isClosed()) 0 else frameCount
    }

    private var closed: Boolean = false

    fun setClosed(closed: Boolean) {
        this.closed = closed
    }

    fun isClosed(): Boolean {
        return closed
    }

    override fun close() {
        entity = null
        setClosed(true)
    }

    override fun toString(): String {
        return "WenextSvgaEntity(entity:$entity)"
    }
}
