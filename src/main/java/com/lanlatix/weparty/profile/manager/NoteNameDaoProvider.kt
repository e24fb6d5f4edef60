/*
 * Supplies the note-name repository as a function, reading the DAO from NoteNameDatabase.db on
 * every call.
 */
package com.lanlatix.weparty.profile.manager

import app.notename.dao.NoteNameRepository
import com.lanlatix.weparty.profile.datasource.NoteNameDatabase

internal object NoteNameDaoProvider : (() -> NoteNameRepository) {
    override fun invoke() = NoteNameDatabase.db.noteNameDao()
}
