/*
 * Holds the values an indicator measures and draws from, as plain getters and setters. The banner
 * writes the page count and the selected page, and the indicators read the sizes and colours.
 */
package com.lanlatix.weparty.commonui.widget.banner.indicator;

import android.content.res.Resources;

/**
 * Sizes (pixels) and colours of a banner indicator, with the page count and the selected page.
 */
public class IndicatorConfig {
    /**
     * Turns dp into pixels with the system display density and adds 0.5 before the int cast. At
     * density 3, dp(5) is 5 * 3 + 0.5 = 15.5, cut to 15.
     */
    private static int dp(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The number of pages, not a pixel size. A value of 0 or 1 makes every indicator measure to
     * nothing.
     */
    private int indicatorSize;
    /**
     * Index of the selected real page.
     */
    private int currentPosition;
    private int indicatorSpace = dp(5);
    private int normalWidth = dp(5);
    private int selectedWidth = dp(7);
    /**
     * Colours are ARGB ints in the form Paint.setColor takes.
     */
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    /**
     * radius and height are read by the bar-shaped indicators; the dot indicator sizes its dots
     * from the widths alone.
     */
    private int radius = dp(3);
    private int height = dp(3);

    public int getIndicatorSize() { return indicatorSize; }

    public void setIndicatorSize(int indicatorSize) { this.indicatorSize = indicatorSize; }

    public int getCurrentPosition() { return currentPosition; }

    public void setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; }

    public int getIndicatorSpace() { return indicatorSpace; }

    public void setIndicatorSpace(int indicatorSpace) { this.indicatorSpace = indicatorSpace; }

    public int getNormalWidth() { return normalWidth; }

    public void setNormalWidth(int normalWidth) { this.normalWidth = normalWidth; }

    public int getSelectedWidth() { return selectedWidth; }

    public void setSelectedWidth(int selectedWidth) { this.selectedWidth = selectedWidth; }

    public int getNormalColor() { return normalColor; }

    public void setNormalColor(int normalColor) { this.normalColor = normalColor; }

    public int getSelectedColor() { return selectedColor; }

    public void setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; }

    public int getRadius() { return radius; }

    public void setRadius(int radius) { this.radius = radius; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }
}
