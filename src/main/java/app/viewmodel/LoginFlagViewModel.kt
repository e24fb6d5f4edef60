/*
 * Holds two boolean LiveData flags, one for phone and one for email, both starting false; each
 * trigger method hands true for its own flag to the base class's emit.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class LoginFlagViewModel: BaseViewModel() {
    val phoneTrigger: LiveData<Boolean> = MutableLiveData(false)
    val emailTrigger: LiveData<Boolean> = MutableLiveData(false)

    fun triggerEmail() {
        emit(emailTrigger, true)
    }

    fun triggerPhone() {
        emit(phoneTrigger, true)
    }

}
