/*
 * Copies the "extra_backpack_index" and "extra_backpack_type" arguments, written by
 * TypeStoreFragment.newInstance, into index and goodType; each takes a stored Int first, then a
 * numeric String, and otherwise keeps the field's value.
 */
package com.lanlatix.weparty.backpack.fragment

import com.lanlatix.frame.router.ArgumentBinder

class TypeStoreFragment_IBinder : ArgumentBinder {

	override fun bindArguments(target: Any) {
		val t = target as TypeStoreFragment
		val args = t.arguments
		t.index = if (args != null) {
			val default = args.getString("extra_backpack_index")?.toIntOrNull() ?: t.index
			args.getInt("extra_backpack_index", default)
		} else {
			t.index
		}
		t.goodType = if (args != null) {
			val default = args.getString("extra_backpack_type")?.toIntOrNull() ?: t.goodType
			args.getInt("extra_backpack_type", default)
		} else {
			t.goodType
		}
	}
}
