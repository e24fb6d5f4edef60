/*
 * Holds one note name linking mUid to peerUid under a fixed noteNameId; the other fields stay
 * mutable.
 */
package app.notename.data

data class NoteNameEntity(
    val noteNameId: String,
    var mUid: Long,
    var peerUid: Long,
    var noteName: String
) {

    override fun toString(): String {
        return "NoteNameEntity(noteNameId=$noteNameId, mUid=$mUid, peerUid=$peerUid, noteName=$noteName)"
    }
}
