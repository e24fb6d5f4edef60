/*
 * Lambda that builds a new MessageViewModelFactory on each call.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory

private val MessageViewModelFactoryProvider = { MessageViewModelFactory() }
