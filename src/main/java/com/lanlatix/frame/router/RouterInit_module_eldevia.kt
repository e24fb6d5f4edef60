package com.lanlatix.frame.router

import com.lanlatix.weparty.eldevia.EldeViaFragment
import com.lanlatix.weparty.eldevia.activity.AuditionActivity
import com.lanlatix.weparty.eldevia.activity.ContributionsActivity
import com.lanlatix.weparty.eldevia.help.EldeViaRuleDialog
import com.lanlatix.weparty.eldevia.result.EldeViaResultDialog
import com.lanlatix.weparty.eldevia.result.EldeViaResultFullScreenDialog

class RouterInit_module_eldevia : IRouterInit {
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            // This key is separate from "/eldevia_result" below, and each maps to a different
            // dialog class.
            put("/eldevia_result_dialog", EldeViaResultDialog::class.java)
            put("/eldevia_result", EldeViaResultFullScreenDialog::class.java)
            // Exact-match key: "/eldevia/audition" and "/eldevia/contributions" are separate
            // entries, not children reached through this one.
            put("/eldevia", EldeViaFragment::class.java)
            put("/eldevia_rule", EldeViaRuleDialog::class.java)
            put("/eldevia/audition", AuditionActivity::class.java)
            put("/eldevia/contributions", ContributionsActivity::class.java)
        }
    }
}
