package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.message.datasource.MessageDatabase
import app.message.dao.MessageDao

/**
 * When invoked, returns sessionDao from the shared MessageDatabase instance.
 */
private object MessageDaoInitializer : () -> MessageDao {

    override fun invoke(): MessageDao {
        return MessageDatabase.instance.sessionDao
    }
}
