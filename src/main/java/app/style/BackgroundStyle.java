/*
 * A mutable set of background and layout settings, with defaults taken from Dimens pixel sizes and
 * two fixed packed colors. The fields are public, so they can be read or written directly. Each
 * setter returns this, so calls can be chained. Insets are created lazily on the first getInsets
 * call and then reused.
 */
package app.style;

import androidx.annotation.ColorInt;

public class BackgroundStyle {

    public int maxLines = 1;
    /**
     * paddingStart and paddingEnd default to 0 because they have no initializer. insets stays null
     * until getInsets or setInsets fills it.
     */
    public int paddingStart;
    public int paddingEnd;
    public int itemSpacing = Dimens.itemSpacing;
    public Insets insets;

    public int innerPadding = Dimens.paddingEdge;
    public int cornerRadius = Dimens.paddingLarge;
    @ColorInt
    public int startColor = 0x88FFFFFF;
    @ColorInt
    public int endColor = 0x88000000;
    public int strokeWidth = Dimens.cornerRadiusSmall;
    public boolean visible = true;
    public int shadowRadius = Dimens.strokeWidth;

    /**
     * Holds four per-side distances. The constructors chain, so new Insets() equals new
     * Insets(Dimens.innerPadding), and new Insets(4) sets all four sides to 4.
     */
    public static class Insets {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Insets() {
            this(Dimens.innerPadding);
        }

        public Insets(int inset) {
            this(inset, inset, inset, inset);
        }

        public Insets(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public Insets getInsets() {
        // Lazily creates the default Insets and stores it through setInsets, so later calls return
        // the same object and edits to it persist. After setInsets(null), the next call creates a
        // fresh default.
        if (insets == null) {
            setInsets(new Insets());
        }

        return insets;
    }

    public int getInnerPadding() {
        return innerPadding;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean isVisible() {
        return visible;
    }

    public BackgroundStyle setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        return this;
    }

    public BackgroundStyle setVisible(boolean visible) {

        this.visible = visible;
        return this;
    }

    public BackgroundStyle setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public BackgroundStyle setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public BackgroundStyle setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        return this;
    }

    public BackgroundStyle setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    public BackgroundStyle setInsets(
            Insets insets) {
        this.insets = insets;
        return this;
    }

    public BackgroundStyle setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public BackgroundStyle setInnerPadding(int innerPadding) {
        this.innerPadding = innerPadding;
        return this;
    }

    /**
     * Setters store values unchecked. No range is enforced for colors, sizes or maxLines.
     */
    public BackgroundStyle setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public BackgroundStyle setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public BackgroundStyle setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }
}
