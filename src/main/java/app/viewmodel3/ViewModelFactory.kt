/*
 * Builds the listed operation view models with their no-argument constructors when a
 * ViewModelProvider asks for them. Each class is checked in a fixed order, and a class that
 * matches none of them raises an error.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.operation.banner.BannerViewModel
import com.lanlatix.weparty.operation.brironix.viewmodel.BriroNixViewModel
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargeDailyViewModel
import com.lanlatix.weparty.operation.rechargepackage.viewmodel.RechargePackageViewModel
import com.lanlatix.weparty.operation.roomactivity.RoomActivityViewModel
import com.lanlatix.weparty.operation.teltevio.viewmodel.SignInViewModel
import dalsafen.DalsaFenViewModel

class ViewModelFactory : ViewModelProvider.NewInstanceFactory() {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
		// so the first match wins. For example, a request for BaseViewModel itself would return a
		// RechargePackageViewModel.
		val viewModel: BaseViewModel = when {
			modelClass.isAssignableFrom(RechargePackageViewModel::class.java) -> RechargePackageViewModel()
			modelClass.isAssignableFrom(RoomActivityViewModel::class.java) -> RoomActivityViewModel()
			modelClass.isAssignableFrom(BannerViewModel::class.java) -> BannerViewModel()
			modelClass.isAssignableFrom(SignInViewModel::class.java) -> SignInViewModel()
			modelClass.isAssignableFrom(BriroNixViewModel::class.java) -> BriroNixViewModel()
            modelClass.isAssignableFrom(DalsaFenViewModel::class.java) -> DalsaFenViewModel()
            modelClass.isAssignableFrom(RechargeDailyViewModel::class.java) -> RechargeDailyViewModel()
			else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
		}
		// The unchecked cast holds because the chosen branch always builds an instance of a class
		// that modelClass is assignable from.
		return viewModel as T
	}
}
