package com.lanlatix.weparty.profile.manager

import app.notename.data.NoteNameEntity

// Stores the note for the target user, or removes it when the note is empty.
public suspend fun updateUserNoteName(
    note: String,
    manager: ProfileManager,
    mUid: Long,
    uid: Long
) {
    if (note.isNotEmpty()) {
        manager.noteNameDaoOf().saveNoteName(NoteNameEntity("${mUid}_${uid}", mUid, uid,note))
    } else {
        // The key must match the insert's mUid_uid format, or the stored note is never removed.
        manager.noteNameDaoOf().deleteNoteName("${mUid}_${uid}")
    }
}
