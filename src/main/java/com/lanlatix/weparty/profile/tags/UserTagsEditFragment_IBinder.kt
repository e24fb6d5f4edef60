/*
 * Fills UserTagsEditFragment.from from its arguments.
 */
package com.lanlatix.weparty.profile.tags

import com.lanlatix.frame.router.ArgumentBinder

class UserTagsEditFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val real = target as UserTagsEditFragment
        // "extra_from" may be an int or a numeric string; without either, the current value stays,
        // else 0.
        real.from = real.arguments
            ?.let { args ->
                args.getInt(
                    "extra_from",
                    args.getString("extra_from")
                        ?.toIntOrNull()
                        ?: real.from
                        ?: 0
                )
            } ?: real.from

    }
}
