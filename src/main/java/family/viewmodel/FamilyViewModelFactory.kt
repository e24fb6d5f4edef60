/*
 * Creates the family module's view models for a ViewModelProvider. It matches the requested class
 * against eight known view model types and builds the match with its no-argument constructor. Any
 * other class fails with an IllegalArgumentException that carries the class name.
 */
package family.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.family.administrator.FamilyAdminListViewModel
import com.lanlatix.weparty.family.home.FamilyHomeViewModel
import com.lanlatix.weparty.family.memberlist.FamilyMemberListViewModel
import com.lanlatix.weparty.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.weparty.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.weparty.family.viewmodel.member.FamilyMemberViewModel
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import com.lanlatix.weparty.family.viewmodel.season.FamilySeasonViewModel

class FamilyViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tested in order with isAssignableFrom, so the first type that modelClass is
        // a supertype of wins. For example, asking for ViewModel itself returns a
        // FamilyManageViewModel.
        val viewModel = when {
            modelClass.isAssignableFrom(FamilyManageViewModel::class.java) -> FamilyManageViewModel()
            modelClass.isAssignableFrom(FamilySeasonViewModel::class.java) -> FamilySeasonViewModel()
            modelClass.isAssignableFrom(FamilyRankViewModel::class.java) -> FamilyRankViewModel()
            modelClass.isAssignableFrom(FamilyInfoViewModel::class.java) -> FamilyInfoViewModel()
            modelClass.isAssignableFrom(FamilyMemberListViewModel::class.java) -> FamilyMemberListViewModel()
            modelClass.isAssignableFrom(FamilyMemberViewModel::class.java) -> FamilyMemberViewModel()
            modelClass.isAssignableFrom(FamilyHomeViewModel::class.java) -> FamilyHomeViewModel()
            modelClass.isAssignableFrom(FamilyAdminListViewModel::class.java) -> FamilyAdminListViewModel()
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
        // The cast is unchecked but holds, because the chosen instance's type is assignable to
        // modelClass.
        return viewModel as T
    }
}
