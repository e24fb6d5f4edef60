/*
 * ConstraintLayout that inflates the StoreViewModel layout into itself at construction and exposes
 * the binding for callers to fill.
 */
package com.lanlatix.weparty.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import profilebinding.StoreViewModel

class MerchantLabelView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = StoreViewModel.inflate(LayoutInflater.from(context), this, true)

}
