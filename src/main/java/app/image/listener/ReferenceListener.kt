package app.image.listener

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage

/**
 * Gets the decoded image of a load as a reference of its own (the listener closes it), or clear()
 * when the load failed or gave no usable bitmap.
 */
interface ReferenceListener {
    fun setReference(reference: CloseableReference<CloseableImage>) {}

    fun clear() {}
}
