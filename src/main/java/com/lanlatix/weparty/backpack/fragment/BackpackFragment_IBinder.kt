/*
 * Sets type from the "extra_using_tab_type" argument: a stored Int wins, a numeric String is the
 * fallback, and otherwise type keeps its current value.
 */
package com.lanlatix.weparty.backpack.fragment

import com.lanlatix.frame.router.ArgumentBinder

class BackpackFragment_IBinder : ArgumentBinder {

	override fun bindArguments(target: Any) {
		val t = target as BackpackFragment
		val args = t.arguments
		t.type = if (args != null) {
			val default = args.getString("extra_using_tab_type")?.toIntOrNull() ?: t.type
			args.getInt("extra_using_tab_type", default)
		} else {
			t.type
		}
	}
}
