/*
 * Copies fragment arguments into SearchDialog fields. A field keeps its current value when its
 * argument or the bundle is missing.
 */
package com.lanlatix.weparty.search

import com.lanlatix.frame.router.ArgumentBinder

class SearchDialog_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as SearchDialog
        // An int extra_scene is used as is. A numeric string such as "4" becomes 4, and any other
        // string leaves scene unchanged.
        target.scene = target.arguments?.getInt("extra_scene", target.arguments?.getString("extra_scene")?.toIntOrNull() ?: target.scene) ?: target.scene
        target.tip = target.arguments?.getString("extra_tip") ?: target.tip
        target.addButtonDesc = target.arguments?.getString("extra_add_button_desc") ?: target.addButtonDesc
    }
}
