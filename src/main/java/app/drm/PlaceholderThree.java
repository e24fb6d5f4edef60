/*
 * An empty final class that holds no state or behavior.
 */
package app.drm;

public final class PlaceholderThree {}
