/*
 * Carries the file whose URI the camera intent is given as its output.
 */
package app.camera

import java.io.File

data class TakePhotoRequest(val file: File)
