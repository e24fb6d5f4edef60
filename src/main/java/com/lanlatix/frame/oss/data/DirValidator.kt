/*
 * Accepts 1 to 50 lowercase letters, digits or underscores only.
 */
package com.lanlatix.frame.oss.data

object DirValidator {
    fun isValid(dir: String): Boolean {
        val pattern = Regex("^[a-z0-9_]{1,50}$")
        return pattern.matches(dir)
    }
}
