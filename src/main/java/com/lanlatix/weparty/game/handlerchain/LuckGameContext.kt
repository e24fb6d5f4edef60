/*
 * Carries state for one lucky-game check that handlers share, so a handler can set needDownload or
 * add extraParams for later ones.
 */
package com.lanlatix.weparty.game.handlerchain

import com.lanlatix.weparty.module.profile.decorate.data.DecorType

data class LuckGameContext(
    val gameDecorType: DecorType,
    var needDownload: Boolean = false,
    val extraParams: MutableMap<String, String> = mutableMapOf(),
    val callback: (() -> Unit)? = null
)
