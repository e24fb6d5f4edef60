/*
 * Shows a user's home-page dynamic decoration as two animations. On creation it watches the
 * activity-wide current user info. When that succeeds, it requests the HOME_DYNAMIC decor for
 * userId. If the result is a HomeDynamicDecor, it plays a looping cover-board animation that shows
 * the user's name, plus an enter animation that plays once per component.
 */
package com.lanlatix.weparty.profile.userprofile.component

import android.graphics.Color
import android.widget.ImageView
import activity.isSuccess
import activity.setVisible
import androidx.lifecycle.LifecycleOwner
import app.common.data.Result2
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.HomeDynamicDecor
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory

class ProfileBgAnimViewComp(
    private val coverBoardAnim: WeAnimView,
    private val enterAnim: WeAnimView,
    lifecycleOwner: LifecycleOwner,
    val userId: Long,
) : ViewComponent(lifecycleOwner) {

    companion object

    /**
     * Activity-scoped so the user info is shared with the profile screen, while the decor view
     * model is scoped to this component; both use the same factory.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels { ProfileViewModelFactory() }
    private val userDecorViewModel: UserDecorViewModel by viewModels { ProfileViewModelFactory() }

    // The enter animation is played only once
    private var enterAnimPlayed = false

    /**
     * Each successful user-info emission calls getDecor again and attaches a new observer to the
     * returned data, so the decor request waits until the user name is known.
     */
    fun setUserTheme() {
        profileViewModel.currentUserInfo.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // The cast relies on isSuccess meaning the result is a Result2.Success.
                val userInfo = (it as Result2.Success).data
                userDecorViewModel.getDecor(
                    userId,
                    DecorType.HOME_DYNAMIC,
                    false
                ).observe(viewLifecycleOwner) { result ->
                    if (result is Result2.Success) {
                        val data = result.data
                        // Any other decor data type is ignored and nothing is shown.
                        if (data is HomeDynamicDecor) {
                            // subResourceUrl feeds the enter animation and url feeds the cover
                            // board.
                            playAnimations(data.subResourceUrl, data.url, userInfo.name)
                        }
                    }
                }
            }
        }
    }

    private fun playAnimations(
        enterAnimUrl: String?,
        coverBoardAnimUrl: String?,
        userName: String?
    ) {
        // No played flag here, so the cover board is reconfigured and reloaded on every call. It
        // uses loop -1 where the enter animation uses 1.
        if (!coverBoardAnimUrl.isNullOrEmpty()) {
            coverBoardAnim.setVisible()
            coverBoardAnim.setConfig(AnimExtraConfig(loop = -1, scaleType = ImageView.ScaleType.MATRIX))
            coverBoardAnim.setUrl(coverBoardAnimUrl, ThemeTextProvider(userName))
        }
        if (!enterAnimUrl.isNullOrEmpty() && !enterAnimPlayed) {
            // Set before loading, so later emissions skip the enter animation even if this load
            // fails.
            enterAnimPlayed = true
            enterAnim.setVisible()
            enterAnim.setConfig(AnimExtraConfig(loop = 1, scaleType = ImageView.ScaleType.FIT_XY))
            enterAnim.loadUrl(enterAnimUrl)
        }
    }

    override fun onCreate() {
        super.onCreate()
        setUserTheme()
    }

    /**
     * Supplies no images; the user name (empty when null) goes under the key "text1".
     */
    class ThemeTextProvider(private val text: String?) : DynamicAnimLoader {
        override fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
            callback(emptyMap())
        }

        override fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit) {
            callback(
                mapOf(
                    "text1" to DynamicAnimText(
                        text = text.orEmpty(),
                        colorInt = Color.YELLOW,
                        fontSizePx = 20,
                        fontBold = true,
                    )
                )
            )
        }
    }
}
