/*
 * Copies "extra_type" and "extra_index" from the fragment arguments into type and tabIndex,
 * keeping the current values when the arguments are null or a key is missing.
 */
package com.lanlatix.weparty.store

import com.lanlatix.frame.router.ArgumentBinder

class TypeStoreFragment_IBinder : ArgumentBinder {
    // A string-encoded number in the arguments is used as the fallback for the int extra
    override fun inject(target: Any) {
        target as TypeStoreFragment
        val arguments = target.arguments
        target.type = if (arguments == null) target.type else arguments.getString("extra_type")?.toIntOrNull() ?: target.type

        // getInt falls back to the value parsed above when the key is absent or not an int; for
        // example, the string "2" yields 2.
        target.type = if (arguments == null) target.type else arguments.getInt("extra_type", target.type)
        val indexArguments = target.arguments
        target.tabIndex = if (indexArguments == null) target.tabIndex else indexArguments.getString("extra_index")?.toIntOrNull() ?: target.tabIndex

        target.tabIndex = if (indexArguments == null) target.tabIndex else indexArguments.getInt("extra_index", target.tabIndex)
    }
}
