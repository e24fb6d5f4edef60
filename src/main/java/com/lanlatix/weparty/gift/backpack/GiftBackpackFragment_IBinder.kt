/*
 * Copies the launch scene from a GiftBackpackFragment's argument Bundle into its fromScene field.
 * The value comes from an Int argument if there is one, then from a numeric String under the same
 * key, and otherwise the current field value is kept.
 */
package com.lanlatix.weparty.gift.backpack

import com.lanlatix.frame.router.ArgumentBinder

class GiftBackpackFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val giftBackpackFragment = target as GiftBackpackFragment
        val bundle = if (giftBackpackFragment.arguments != null) giftBackpackFragment.arguments else null
        val fromScene: Int
        if (bundle != null) {
            var integer: Int? = null
            val arguments = giftBackpackFragment.arguments
            if (arguments != null) {
                // getInt falls back to its default when the key holds a non-Int. A String "3"
                // therefore yields 3, while "x" or a missing key keeps the existing fromScene.
                val str = arguments.getString("extra_from_scene")
                if (str != null)
                    integer = str.toIntOrNull()
            }
            fromScene = bundle.getInt("extra_from_scene", integer ?: giftBackpackFragment.fromScene)
        } else {
            fromScene = giftBackpackFragment.fromScene
        }
        giftBackpackFragment.fromScene = fromScene
    }
}
