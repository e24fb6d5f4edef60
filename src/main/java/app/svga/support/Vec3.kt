/*
 * Holds three immutable float components.
 */
package app.svga.support

class Vec3(val x: Float, val y: Float, val z: Float)
