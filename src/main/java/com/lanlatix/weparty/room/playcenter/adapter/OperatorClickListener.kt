/*
 * Callback for operator actions of a given type; the status listener defaults to null when a
 * caller has none.
 */
package com.lanlatix.weparty.room.playcenter.adapter

import app.room.notify.ReceiveStatusListener
import com.lanlatix.weparty.module.room.data.CalneNorOperatorType

internal interface OperatorClickListener {

    fun onOperatorClick(type: CalneNorOperatorType, listener: ReceiveStatusListener? = null)

}
