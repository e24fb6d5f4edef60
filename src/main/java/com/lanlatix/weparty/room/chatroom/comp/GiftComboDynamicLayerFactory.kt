/*
 * Provides the view and layout params for the gift combo effect layer. Only
 * R.id.id_chat_room_gift_combo_view is handled, as a SendGiftComboView in a fixed 89dp square. The
 * square sits above the bottom operate fragment and is aligned to the end of the game view. Any
 * other id throws an error naming the resource.
 */
package com.lanlatix.weparty.room.chatroom.comp

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import activity.dp
import com.lanlatix.weparty.commonui.layout.DynamicLayerFactory
import com.lanlatix.weparty.commonui.layout.DynamicLayerLayoutParamsNotDefineError
import com.lanlatix.weparty.commonui.layout.DynamicLayerViewNotDefineError
import com.lanlatix.weparty.module.gift.view.SendGiftComboView
import com.lanlatix.weparty.room.R

/**
 * 礼物连击特效的layout factory
 */
class GiftComboDynamicLayerFactory : DynamicLayerFactory<ConstraintLayout.LayoutParams> {
    /**
     * The result is cast unchecked to V, so a caller asking for a type other than
     * SendGiftComboView fails with ClassCastException where it uses the view.
     */
    override fun <V : View> createLayerView(viewId: Int, context: Context): V {
        return when (viewId) {
            R.id.id_chat_room_gift_combo_view -> SendGiftComboView(context)
            else -> throw DynamicLayerViewNotDefineError(context.resources.getResourceName(viewId))
        } as V
    }

    override fun createLayoutParams(@IdRes viewId: Int, context: Context): ConstraintLayout.LayoutParams {
        return when (viewId) {
            // ConstraintLayout applies these constraints only when both referenced ids are
            // siblings in the same parent.
            R.id.id_chat_room_gift_combo_view -> ConstraintLayout.LayoutParams(
                89.dp,
                89.dp
            ).apply {
                marginEnd = 8.dp
                bottomMargin = 4.dp
                bottomToTop = R.id.bottom_operate_fragment
                endToEnd = R.id.id_chat_room_game_view
            }
            else -> throw DynamicLayerLayoutParamsNotDefineError(context.resources.getResourceName(viewId))
        }
    }
}
