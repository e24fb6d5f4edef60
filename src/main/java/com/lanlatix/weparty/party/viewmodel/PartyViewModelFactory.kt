/*
 * Builds PartyViewModel through its no-argument constructor for ViewModelProvider; a requested
 * class that PartyViewModel cannot be assigned to is rejected with IllegalArgumentException.
 */
package com.lanlatix.weparty.party.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PartyViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PartyViewModel::class.java)) {
            return PartyViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
