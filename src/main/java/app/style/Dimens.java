/*
 * Pixel sizes are computed once at class initialization by converting fixed dp values through
 * DensityUtil, so they reflect the density in effect at that moment.
 */
package app.style;

import com.lanlatix.frame.util.DensityUtil;

public class Dimens {
    public static final int paddingEdge = DensityUtil.INSTANCE.dpToPx(5.0F);
    public static final int paddingLarge = DensityUtil.INSTANCE.dpToPx(7.0F);
    public static final int itemSpacing = DensityUtil.INSTANCE.dpToPx(5.0F);
    public static final int innerPadding = DensityUtil.INSTANCE.dpToPx(5.0F);
    public static final int cornerRadiusSmall = DensityUtil.INSTANCE.dpToPx(3.0F);

    public static final int strokeWidth = DensityUtil.INSTANCE.dpToPx(3.0F);
}
