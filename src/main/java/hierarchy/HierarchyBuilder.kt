// Builds a Fresco drawee hierarchy whose placeholder and actual image scale by ImageScaleTypes modes.
package hierarchy

import android.content.res.Resources
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import imagescale.ImageScaleTypes

class HierarchyBuilder(resources: Resources) {

    /**
     * Each setter changes this one builder in place and returns this, so the calls chain in any
     * order before build.
     */
    private val builder = GenericDraweeHierarchyBuilder(resources)

    fun setPlaceholderScaleMode(mode: ImageScaleTypes.Mode): HierarchyBuilder = apply {
        // MODE_11 and MODE_12 have no scale type, so null is passed on here unchanged.
        builder.setPlaceholderImageScaleType(mode.scaleType)
    }

    fun setActualScaleMode(mode: ImageScaleTypes.Mode): HierarchyBuilder = apply {
        builder.setActualImageScaleType(mode.scaleType)
    }

    /**
     * The hierarchy is made from the scale types set up to this call.
     */
    fun build(): GenericDraweeHierarchy = builder.build()
}
