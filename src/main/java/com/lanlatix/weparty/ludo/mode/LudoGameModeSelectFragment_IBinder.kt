/*
 * Sets the fragment's mode from its "extra_mode" argument. With no arguments bundle, mode stays
 * unchanged, and a missing or mismatched value yields null.
 */
package com.lanlatix.weparty.ludo.mode

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.weparty.data.LudoGameMode

/**
 * Injects the "extra_mode" argument into LudoGameModeSelectFragment.
 */
class LudoGameModeSelectFragment_IBinder : RouterBinder {
    override fun injectMode(target: Any) {
        (target as LudoGameModeSelectFragment).mode = if (target.arguments == null) target.mode else ((target.arguments?.getSerializable("extra_mode") as? LudoGameMode))
    }
}
