package app.style;

import app.lifecycle.DensityUtils;

/**
 * Pixel sizes converted from dp once, when the class loads, and never recomputed.
 */
public class Dimens {
    public static final int paddingEdge = DensityUtils.dpToPx(5.0F);
    public static final int paddingLarge = DensityUtils.dpToPx(7.0F);
    public static final int itemSpacing = DensityUtils.dpToPx(5.0F);
    public static final int innerPadding = DensityUtils.dpToPx(5.0F);
    public static final int cornerRadiusSmall = DensityUtils.dpToPx(3.0F);

    public static final int strokeWidth = DensityUtils.dpToPx(3.0F);
}
