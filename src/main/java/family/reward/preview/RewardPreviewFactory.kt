/*
 * Builds reward preview dialogs: car products get a CarReviewDialog told whether to show family
 * info, and every other product type goes to the base factory.
 */
package family.reward.preview

import com.lanlatix.weparty.family.square.dialog.CarReviewDialog
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.reward.preview.RewardPreviewDialog
import com.lanlatix.weparty.module.operation.reward.preview.RewardPreviewDialogFactory

class RewardPreviewFactory : RewardPreviewDialogFactory() {

    /**
     * Read only inside createDialog, so set it before creating a dialog; false by default.
     */
    @JvmField
    var showFamilyInfo = false

    /**
     * Returns this so the setter can be chained after construction.
     */
    fun setShowFamilyInfo(show: Boolean): RewardPreviewFactory {
        this.showFamilyInfo = show
        return this
    }

    override fun createDialog(type: Int): RewardPreviewDialog? {
        return if (type == ProductTypeConstant.Car.type) {
            CarReviewDialog().apply {
                showFamilyInfo(this@RewardPreviewFactory.showFamilyInfo)
            }
        } else {
            super.createDialog(type)
        }
    }
}
