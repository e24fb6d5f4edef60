/*
 * Gives BackpackUsingTabFragment its type from "extra_using_tab_type", preferring an Int, then a
 * String that parses as one, then the field's existing value.
 */
package com.lanlatix.weparty.backpack.fragment

import com.lanlatix.frame.router.ArgumentBinder

class BackpackUsingTabFragment_IBinder : ArgumentBinder {

	override fun bindArguments(target: Any) {
		val t = target as BackpackUsingTabFragment
		val args = t.arguments
		t.type = if (args != null) {
			val default = args.getString("extra_using_tab_type")?.toIntOrNull() ?: t.type
			args.getInt("extra_using_tab_type", default)
		} else {
			t.type
		}
	}
}
