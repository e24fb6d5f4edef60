/*
 * Turns a decoded image into a Drawable. A GiftMessage becomes a BitmapDrawable, wrapped in a
 * DataResource when it carries rotation or scaling. Any other image goes to the primary factory
 * and then to the fallback, and the first one that supports it builds the result. Tracing sections
 * enclose the whole call.
 */
package fresco;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import drawable.DataResource;

import drawablefactory.DimensionUtils;

import image.ImageResult;
import image.GiftMessage;

import systrace.OwnerPackage;

public class DefaultDrawableFactory implements DimensionUtils {

    public final DimensionUtils primaryFactory;
    public final DimensionUtils fallbackFactory;
    public final Resources resources;

    public DefaultDrawableFactory(Resources resources, DimensionUtils f1, DimensionUtils f2) {
        this.resources = resources;
        this.primaryFactory = f1;
        this.fallbackFactory = f2;
    }

    @Override
    public Drawable createDrawable(ImageResult image) {
        try {
            if (OwnerPackage.isTracing()) {
                OwnerPackage.beginSection("DefaultDrawableFactory#createDrawable");
            }
            // A GiftMessage is handled here and never reaches either delegate factory.
            if (image instanceof GiftMessage) {
                GiftMessage giftMessage = (GiftMessage) image;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(
                        this.resources, giftMessage.getBitmap());
                // Wrapping happens only when either value is meaningful. For example, rotation 90
                // with scaling 1 is wrapped, while rotation 0 with scaling 1 returns the plain
                // bitmap drawable.
                if (hasRotation(giftMessage) || hasScaling(giftMessage)) {
                    return new DataResource(bitmapDrawable,
                            giftMessage.getRotationAngle(),
                            giftMessage.getScaling());
                }
                return bitmapDrawable;
            }
            // Either factory may be null. The primary is asked first, so the fallback only sees
            // images the primary does not support.
            if (primaryFactory != null && primaryFactory.supportsImage(image)) {
                Drawable result = primaryFactory.createDrawable(image);
                return result;
            }
            if (fallbackFactory != null && fallbackFactory.supportsImage(image)) {
                Drawable result = fallbackFactory.createDrawable(image);
                return result;
            }
            // Reached when neither factory supports the image, so callers must accept a null
            // drawable.
            return null;
        } finally {
            if (OwnerPackage.isTracing()) {
                OwnerPackage.endSection();
            }
        }
    }

    @Override
    public boolean supportsImage(ImageResult image) {
        // Claims every image, even though createDrawable can still return null for an image that
        // neither delegate supports.
        return true;
    }

    public static boolean hasScaling(GiftMessage cpuEncodedImage) {
        // Both 1 and 0 count as no scaling. For example, 2 gives true, while 1 and 0 give false.
        return cpuEncodedImage.getScaling() != 1 && cpuEncodedImage.getScaling() != 0;
    }

    public static boolean hasRotation(GiftMessage cpuEncodedImage) {
        // Both 0 and -1 count as no rotation. For example, 90 gives true, while 0 and -1 give
        // false.
        return cpuEncodedImage.getRotationAngle() != 0 && cpuEncodedImage.getRotationAngle() != -1;
    }
}
