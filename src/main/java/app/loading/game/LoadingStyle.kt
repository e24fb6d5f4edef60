/*
 * A game loading screen style: four progress-bar metrics plus a hook that restyles the binding.
 */
package app.loading.game

import app.binding2.GameLoadingBinding

interface LoadingStyle {

    val horizontalMarginValue: Float

    val minWidthValue: Float

    val lightWidthValue: Float

    val lightOffsetValue: Float

    fun applyLayout(binding: GameLoadingBinding, decorUrl: String?)
}
