/*
 * Copies the Parcelable under "extra_flow_data" into an AllaLixDialog's allaLixFlowData, but keeps
 * the current value when the dialog has no arguments.
 */
package com.lanlatix.weparty.operation.allalix

import com.lanlatix.frame.router.ArgumentBinder

class AllaLixDialog_IBinder : ArgumentBinder {
            override fun bind(target: Any) {
                // Any target other than AllaLixDialog makes this cast throw ClassCastException.
                val `this$0` = target as AllaLixDialog
                val ins : () -> Unit = { 
                (`this$0`).allaLixFlowData = if (`this$0`.arguments == null) (`this$0`.allaLixFlowData) else (`this$0`.arguments?.let { it.getParcelable(
                            "extra_flow_data") as com.lanlatix.weparty.operation.allalix.data.AllaLixFlowData? } as? com.lanlatix.weparty.operation.allalix.data.AllaLixFlowData) 
                }
                ins()
					return
			}
}
