/*
 * Creates the login-related view models for a ViewModelProvider by matching the requested class
 * against three known types, and throws IllegalArgumentException for any other class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order with isAssignableFrom, so a request for a shared supertype
        // such as BaseViewModel gets a LoginViewModel from the first branch.
        val viewModel: BaseViewModel = when {
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel()
            }
            modelClass.isAssignableFrom(LoginFlagViewModel::class.java) -> {
                LoginFlagViewModel()
            }
            modelClass.isAssignableFrom(EmailViewModel::class.java) -> {
                EmailViewModel()
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        // The unchecked cast holds because the requested class is assignable from the class the
        // chosen branch created.
        return viewModel as T
    }

}
