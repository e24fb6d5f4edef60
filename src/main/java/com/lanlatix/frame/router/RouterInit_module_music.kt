/*
 * Maps three music paths to their dialog and fragment classes in a HashMap that is filled once at
 * construction and read through routes.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.music.MusicFragment
import com.lanlatix.weparty.music.dialog.SoundEffectPanelDialog
import com.lanlatix.weparty.music.local.ShareSystemSoundGuideDialogFragment

class RouterInit_module_music : IRouterInit {
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            put("/music/sound_effect", SoundEffectPanelDialog::class.java)
            put("/music/guide", ShareSystemSoundGuideDialogFragment::class.java)
            put("/music/room", MusicFragment::class.java)
        }
    }
}
