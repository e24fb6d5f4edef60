/*
 * Runs permission checks in the order they were added and grants permission only when every check
 * passes, logging each step. Callers build the chain fluently with addChecker and then call
 * hasPermission.
 */
package app.game.permission

import app.log.Logger3

class PermissionCheckerChain {
    private val checkers = mutableListOf<PermissionChecker>()
    
    fun addChecker(checker: PermissionChecker): PermissionCheckerChain {
        checkers.add(checker)
        return this
    }
    
    fun hasPermission(): Boolean {
        // An empty chain denies permission instead of passing vacuously.
        if (checkers.isEmpty()) {
            Logger3.w("tag_room_lucky_game_permission", "check: no checkers in chain, return false")
            return false
        }

        checkers.forEachIndexed { index, checker ->
            val desc = checker.getDescription()
            val result = checker.isSatisfied()
            Logger3.i("tag_room_lucky_game_permission",
                "PermissionCheckerChain: step[${index + 1}/${checkers.size}] $desc = $result")
            // The chain stops at the first failing checker, so isSatisfied is not called on the
            // checkers after it.
            if (!result) {
                Logger3.i("tag_room_lucky_game_permission",
                    "PermissionCheckerChain: failed at $desc, chain stopped")
                return false
            }
        }

        Logger3.i("tag_room_lucky_game_permission",
            "PermissionCheckerChain: all ${checkers.size} checkers passed")
        return true
    }
}
