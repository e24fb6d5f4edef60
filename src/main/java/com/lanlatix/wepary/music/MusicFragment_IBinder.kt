/*
 * Copies the extra_source router argument into a MusicFragment's source field.
 */
package com.lanlatix.wepary.music

import com.lanlatix.frame.router.RouterBinder

class MusicFragment_IBinder : RouterBinder {
    override fun injectArguments(target: Any) {
        (target as MusicFragment).apply {
            // Tries an int first, then a string parsed as an int, then the current source, then 0;
            // with no arguments, source stays as it was.
            source = arguments?.getInt("extra_source", arguments?.getString("extra_source")?.toInt() ?: source ?: 0) ?: source
        }
    }
}
