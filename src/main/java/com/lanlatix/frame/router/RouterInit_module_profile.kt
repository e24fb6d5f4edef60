/*
 * Registers twelve profile routes in a HashMap filled in init and exposed through routes. Values
 * are activities, fragments and dialogs keyed by exact, case-sensitive path. Most keys are single
 * segments, and a few nest under "/userProfile/".
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.profile.country.CountrySelectActivity
import com.lanlatix.weparty.profile.cover.ChooseProfileCoverActivity
import com.lanlatix.weparty.profile.lady.LadyPrivilegeRewardDialog
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.profile.signature.SignatureEditActivity
import com.lanlatix.weparty.profile.tags.UserTagsEditFragment
import com.lanlatix.weparty.profile.userprofile.EditProfileActivity
import com.lanlatix.weparty.profile.userprofile.EditProfileSelectDialog
import com.lanlatix.weparty.profile.userprofile.LikePhotoListActivity
import com.lanlatix.weparty.profile.userprofile.ProfileCoverPreviewActivity
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.profile.ProfileFragment

class RouterInit_module_profile : IRouterInit {
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            // "/userProfile" maps to an activity, while "/userProfile/profile" maps to a fragment.
            // A key and the keys that extend it are independent entries.
            put("/userProfile", UserProfileActivity::class.java)
            // The capital "L" in "LikeList" is part of the key, so "/userProfile/likeList" would
            // not match.
            put("/userProfile/LikeList", LikePhotoListActivity::class.java)
            put("/lady_privilege_reward", LadyPrivilegeRewardDialog::class.java)
            put("/editProfileSelect", EditProfileSelectDialog::class.java)
            put("/me", MeFragment::class.java)
            put("/signatureEdit", SignatureEditActivity::class.java)
            put("/editProfile", EditProfileActivity::class.java)
            put("/userProfile/profile", ProfileFragment::class.java)
            // This key is snake_case among camelCase neighbours such as "/editProfile"; callers
            // have to use it as written.
            put("/edit_tags", UserTagsEditFragment::class.java)
            // "/userProfileCover" begins with the same text as "/userProfile" but adds no slash.
            // Exact matching keeps the two apart.
            put("/userProfileCover", ProfileCoverPreviewActivity::class.java)
            put("/countrySelect", CountrySelectActivity::class.java)
            put("/chooseProfileCover", ChooseProfileCoverActivity::class.java)
        }
    }
}
