/*
 * Copies the "extra_results" list from the dialog's arguments into results; with no arguments the
 * field stays as it is, and a missing or mistyped extra sets it to null.
 */
package com.lanlatix.weparty.game.miccharmpk.dialog

/**
 * 将路由参数绑定到 MicCharmPKResultDialog 的字段。
 */
public class MicCharmPKResultDialog_IBinder : com.lanlatix.frame.router.ArgumentBinder {
    public override fun bind(target: Any) {
        val t = target as MicCharmPKResultDialog
        t.results = if (t.arguments == null) {
            t.results
        } else {
            t.arguments?.getSerializable("extra_results") as? java.util.ArrayList<com.lanlatix.weparty.module.game.data.MicCharmPKResult>
        }
    }
}
