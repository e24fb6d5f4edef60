/*
 * Copies three arguments from the fragment's Bundle into its scene, topicId and action fields, and
 * leaves each field unchanged when the fragment has no arguments.
 */
package com.lanlatix.weparty.room.gift

import com.lanlatix.frame.router.ArgumentBinder

class RoomGiftPanelFragment_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any) {
        target as RoomGiftPanelFragment
        val bundle = target.arguments
        // A parseable string extra under the same key becomes the default for the typed lookup.
        target.scene = if (bundle != null) bundle.getInt("extra_from_scene", bundle.getString("extra_from_scene")?.toIntOrNull() ?: target.scene ?: 0) else target.scene
        target.topicId = if (bundle != null) bundle.getLong("extra_moment_topic_id", bundle.getString("extra_moment_topic_id")?.toLongOrNull() ?: target.topicId) else target.topicId
        target.action = if (bundle != null) bundle.getInt("extra_action", bundle.getString("extra_action")?.toIntOrNull() ?: target.action) else target.action
    }
}
