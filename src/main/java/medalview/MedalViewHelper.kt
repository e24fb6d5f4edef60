/*
 * Maps the medal dialogs' argument names onto MedalView.setMedal2's, once as a top-level extension
 * and once inside MedalViewHelper's companion.
 */
package medalview

import com.lanlatix.weparty.medal.view.MedalView

/** MedalView.setMedal2 under the parameter names the medal dialogs pass. */
fun MedalView.setMedal2(medalLevel: Int, subLevel: Int, medalUrl: String, medalDynamicUrl: String?) =
    setMedal2(level = medalLevel, userSubLevel = subLevel, url = medalUrl, dynamicUrl = medalDynamicUrl)

class MedalViewHelper {
    companion object {
        /**
         * This copy is in scope only with the companion as receiver or when imported from it.
         */
        fun MedalView.setMedal2(medalLevel: Int, subLevel: Int, medalUrl: String, medalDynamicUrl: String?) =
            setMedal2(level = medalLevel, userSubLevel = subLevel, url = medalUrl, dynamicUrl = medalDynamicUrl)
    }
}
