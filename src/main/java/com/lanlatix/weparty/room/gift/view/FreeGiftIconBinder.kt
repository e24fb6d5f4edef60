/*
 * Binds a falling-gift item view with GiftBinding and loads the gift's icon URL into its image.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View
import app.room.binding.GiftBinding
import com.lanlatix.weparty.module.gift.data.GiftInfo

internal class FreeGiftIconBinder(
    private val giftInfo: GiftInfo
) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = GiftBinding.bind(view)
        binding.giftImage.setImageUrl(giftInfo.iconUrl)
    }
}
