/*
 * Maps seven "/pk/..." paths to dialog, fragment and panel classes in a HashMap filled at
 * construction. The map is read through routes and matched by whole key.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.pk.dialog.GaldeToDialog
import com.lanlatix.weparty.pk.dialog.GaldeToRulesTipDialog
import com.lanlatix.weparty.pk.dialog.GaldeToWinnerDialog
import com.lanlatix.weparty.pk.history.GaldeToHistoryFragment
import com.lanlatix.weparty.pk.rules.GaldeToRulesFragment
import com.lanlatix.weparty.pk.setup.GaldeToSetupFragment
import com.lanlatix.weparty.pk.view.GaldeToPanel

class RouterInit_module_pk : IRouterInit {
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            put("/pk/room_pk_history", GaldeToHistoryFragment::class.java)
            put("/pk/room_pk_winner_dialog", GaldeToWinnerDialog::class.java)
            // "/pk/room_pk" is a key in its own right. The other "/pk/room_pk_..." keys extend it
            // with underscores rather than slashes and are looked up separately.
            put("/pk/room_pk", GaldeToDialog::class.java)
            put("/pk/room_pk_rules_tip", GaldeToRulesTipDialog::class.java)
            put("/pk/room_pk_setup", GaldeToSetupFragment::class.java)
            put("/pk/room_pk_rules", GaldeToRulesFragment::class.java)
            // GaldeToPanel sits beside dialogs and fragments in the same table, so callers cannot
            // assume any one base type for a value.
            put("/pk/room_pk_panel", GaldeToPanel::class.java)
        }
    }
}
