package com.lanlatix.weparty.message.viewmodel

import app.message.dao.MessageDao
import com.lanlatix.weparty.message.datasource.MessageDatabase

/**
 * One lazy delegate is shared by every MessageViewModel; the first access creates it.
 */
internal val MessageViewModel.messageDao: MessageDao by lazy {
    MessageDatabase.get().getMessageDao()
}
