/*
 * Adapts a Kotlin lambda to the Play services OnSuccessListener, forwarding each result unchanged.
 */
package com.lanlatix.weparty.account.login.manager

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(o: Any?) = function(o)
}
