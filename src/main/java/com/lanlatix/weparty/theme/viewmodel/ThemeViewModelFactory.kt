/*
 * Builds ThemeViewModel instances for ViewModelProvider and rejects any other requested class.
 */
package com.lanlatix.weparty.theme.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThemeViewModelFactory: ViewModelProvider.NewInstanceFactory() {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// This is true when modelClass is ThemeViewModel or one of its supertypes, so the
		// unchecked cast below holds.
		if (modelClass.isAssignableFrom(ThemeViewModel::class.java)) {
			return ThemeViewModel() as T
		}
		throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
	}
}
