package com.lanlatix.weparty.music.constant

import com.lanlatix.weparty.storage.file.FilePath
import java.io.File

/**
 * The room sound effects of the effect panel, by their file name in the sound directory (a name
 * that the directory does not hold plays nothing).
 */
enum class SoundEffect(val fileName: String) {
    APPLAUSE("applause.mp3"),
    AWKWARD("awkward.mp3"),
    LAUGHTER("laughter.mp3"),
    VICTORY("victory.mp3"),
    ;

    /** The directory the file sits in, ending with a separator. */
    val path: String get() = FilePath.soundDir() + File.separator
}
