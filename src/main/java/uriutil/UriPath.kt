package uriutil

import android.net.Uri
import com.lanlatix.frame.util.UriUtils

/**
 * The file path behind this uri: a file uri's path, a content uri's data column; null when there
 * is none.
 */
fun Uri.getAbsolutePath(): String? = UriUtils.getRealPath(toString())
