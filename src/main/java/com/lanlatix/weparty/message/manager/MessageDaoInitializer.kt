package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.datasource.MessageDatabase
import app.message.dao.SessionDao

/**
 * When invoked, returns the session DAO of the shared MessageDatabase instance.
 */
internal object MessageDaoInitializer : () -> SessionDao {

    override fun invoke(): SessionDao {
        return MessageDatabase.getDatabase().getSessionDao()
    }
}
