package com.lanlatix.weparty.module.operation.reward.preview

import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant

/**
 * Builds the preview of a reward from its type, picture and effect. This base previews a room
 * theme (ThemePreviewDialog); a subclass names the dialog for the other types it previews
 * (createDialog), and build hands the dialog the reward's picture and effect.
 */
open class RewardPreviewDialogFactory {
    private var rewardType: Int = 0
    protected var rewardImg: String? = null
    protected var dynamicResourceUrl: String? = null

    fun setRewardType(type: Int?): RewardPreviewDialogFactory {
        rewardType = type ?: 0
        return this
    }

    fun setType(type: Int?): RewardPreviewDialogFactory = setRewardType(type)

    fun setRewardImg(url: String?): RewardPreviewDialogFactory {
        rewardImg = url
        return this
    }

    fun setDynamicResourceUrl(url: String?): RewardPreviewDialogFactory {
        dynamicResourceUrl = url
        return this
    }

    /** The preview for a reward type, or null when there is none. */
    open fun createDialog(type: Int): RewardPreviewDialog? =
        if (type == ProductTypeConstant.Theme.type) ThemePreviewDialog() else null

    fun build(): RewardPreviewDialog? {
        val dialog = createDialog(rewardType)
        if (dialog is BaseRewardPreviewDialog) {
            dialog.resourceUrl = rewardImg
            dialog.dynamicUrl = dynamicResourceUrl
            dialog.animType = EffectAnimType.fromType(EffectAnimType.getTypeFromUrl(dynamicResourceUrl.orEmpty()))
        }
        return dialog
    }
}
