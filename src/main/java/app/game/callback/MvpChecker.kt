/*
 * Declares a check answering whether a given uid is MVP.
 */
package app.game.callback

interface MvpChecker {

    fun isMVP(uid: Long): Boolean
}
