/*
 * Holds the camera activity's result code, with no image data.
 */
package app.camera

data class TakePhotoResult(val resultCode: Int)
