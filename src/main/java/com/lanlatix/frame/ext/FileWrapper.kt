/*
 * Holds one reassignable, nullable File reference, which is null unless a file is passed.
 */
package com.lanlatix.frame.ext

import java.io.File

class FileWrapper(var file: File? = null)
