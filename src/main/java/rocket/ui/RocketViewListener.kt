/*
 * Lets a rocket view report a finished countdown and clicks, and ask for the page count.
 */
package rocket.ui

/**
 * 火箭视图接口
 *
 */
interface RocketViewListener {
    fun onNextRoundCountdownFinished()
    fun getPagerAdapterItemCount(): Int
    fun onRewardRecordClicked()
    fun onHelpClicked()

}
