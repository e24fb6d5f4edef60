/*
 * Supplies the message DAO as a no-argument function, asking MessageDatabase for it on each
 * invoke.
 */
package com.lanlatix.weparty.message.sessiondetail.viewmodel

import com.lanlatix.weparty.message.datasource.MessageDatabase
import app.message.dao.MessageDao

internal object MessageDaoProvider : () -> MessageDao {
    override fun invoke() = MessageDatabase.getDatabase().getMessageDao()
}
