/*
 * Sets canStart from the "extra_can_start" argument, read as a boolean or parsed from a string;
 * with no arguments or no such value, the current value is kept.
 */
package com.lanlatix.weparty.game.miccharmpk

/**
 * 将路由参数绑定到 MicCharmPKFragment 的字段。
 */
public class MicCharmPKFragment_IBinder : com.lanlatix.frame.router.ArgumentBinder {
    public override fun bind(target: Any) {
        val t = target as MicCharmPKFragment
        t.setCanStart(t.arguments?.let {
            it.getBoolean("extra_can_start", it.getString("extra_can_start")?.toBoolean() ?: t.getCanStart() ?: false)
        } ?: t.getCanStart())
    }
}
