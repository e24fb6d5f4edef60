/*
 * Copies the serialized "extra_result_list" argument into the full-screen dialog's resultList. A
 * missing key or wrong type gives null, and when there are no arguments the current value stays.
 */
package com.lanlatix.weparty.eldevia.result

import com.lanlatix.frame.router.ArgumentBinder

class EldeViaResultFullScreenDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        val _target = target as com.lanlatix.weparty.eldevia.result.EldeViaResultFullScreenDialog
        _target.resultList = if (_target.arguments == null) _target.resultList else _target.arguments?.getSerializable("extra_result_list") as? java.util.ArrayList<com.lanlatix.weparty.module.eldevia.data.EldeViaResultData>
    }
}
