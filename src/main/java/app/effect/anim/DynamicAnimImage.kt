/*
 * Holds a function that supplies a Bitmap, not the bitmap itself.
 */
package app.effect.anim

import android.graphics.Bitmap

data class DynamicAnimImage(
    val bitmapSupplier: () -> Bitmap
)
