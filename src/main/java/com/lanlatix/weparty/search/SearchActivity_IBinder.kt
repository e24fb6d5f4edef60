/*
 * Copies the launch intent's extras into SearchActivity fields. A field keeps its current value
 * when its extra or the intent is missing.
 */
package com.lanlatix.weparty.search

import com.lanlatix.frame.router.ArgumentBinder

class SearchActivity_IBinder : ArgumentBinder {
    override fun inject(target: Any) {
        target as SearchActivity
        // An int extra_scene is used as is. A numeric string such as "3" becomes 3, and any other
        // string keeps the current scene.
        target.scene = target.intent?.getIntExtra("extra_scene", target.intent?.getStringExtra("extra_scene")?.toIntOrNull() ?: target.scene) ?: target.scene
        target.tip = target.intent?.getStringExtra("extra_tip") ?: target.tip
        target.addButtonDesc = target.intent?.getStringExtra("extra_add_button_desc") ?: target.addButtonDesc
    }
}
