package app.entrance

import app.calnenor.CalneNorEntrance as PlayCenterEntrance

/**
 * A fun interface, so a lambda can serve as the listener.
 */
fun interface EntranceClickListener {
    /**
     * Called when user click playCenterEntrance.
     * @param playCenterEntrance The playCenterEntrance of user clicked.
     */
    fun onEntranceClick(playCenterEntrance: PlayCenterEntrance)
}
